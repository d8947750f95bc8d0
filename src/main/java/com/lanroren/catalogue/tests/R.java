package com.lanroren.catalogue.tests;

public final class R {
	private R() {
	}
}
