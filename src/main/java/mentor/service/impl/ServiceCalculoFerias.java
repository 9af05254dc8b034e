/*
 * Declares a payroll vacation service that adds nothing to Service.
 */
package mentor.service.impl;

import mentor.service.Service;

public class ServiceCalculoFerias extends Service{

}
