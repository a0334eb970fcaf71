/*
 * Empty marker event; its type alone identifies the message.
 */
package com.calvotro.ihour.models.message

class MessagePro
