package com.calvotro.ihour

/**
 * Fixes GenericBase's type parameter to EntryType and adds no members.
 */
class ListEntry : GenericBase<EntryType>()
