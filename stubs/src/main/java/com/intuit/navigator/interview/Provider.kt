// Stand-in for the nav-list library's interview Provider, the third part of an InterviewNavConfig.
package com.intuit.navigator.interview

class Provider
