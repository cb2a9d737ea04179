package com.daltario.eleventhmathsncertsolutions;

/**
 * Wrapper class that exposes the Manifest attribute constants.
 */
public final class Manifest {

	/**
	 * Wrapper class that exposes the permission attribute constants
	 */
	public static final class permission {

		/**
		 * The required <code>uses-permission</code> attribute of the application.
		 */
		public static final String C2D_MESSAGE = "com.daltario.eleventhmathsncertsolutions.permission.C2D_MESSAGE";
	}
}
