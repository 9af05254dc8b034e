/*
 * Empty service subclass whose behavior all comes from Service.
 */
package mentor.service.impl;

import mentor.service.Service;

public class ItemEstnotaService extends Service {
}
