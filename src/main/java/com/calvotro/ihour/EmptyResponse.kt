/*
 * Class with no members or state.
 */
package com.calvotro.ihour

class EmptyResponse
