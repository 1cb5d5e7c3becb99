// Stand-in for Microsoft Clarity's config (not served): the session-recording service is not rebuilt, so the config carries nothing.
package com.microsoft.clarity;

public class ClarityConfig {
}
