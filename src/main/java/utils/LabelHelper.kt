package utils

/**
 * Held by LabelAdapter; it has no members.
 */
class LabelHelper
