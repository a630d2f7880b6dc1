/*
 * Empty package-private class that declares no fields or methods.
 */
package com.melnovan.slife.ui.notification;

class NotificationStub {
}
