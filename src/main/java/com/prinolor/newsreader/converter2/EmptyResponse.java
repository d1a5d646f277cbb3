/*
 * Has no fields, so any JSON object maps onto it with nothing kept.
 */
package com.prinolor.newsreader.converter2;

public class EmptyResponse {
}
