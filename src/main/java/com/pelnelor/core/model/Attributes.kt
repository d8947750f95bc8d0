package com.pelnelor.core.model

/**
 * Base of every record's "attributes" object.
 */
abstract class Attributes
