/*
 * Declares an empty package-private class with no members or behaviour.
 */
package com.webapp.client.net;

class JsDialogHandler {
}
