/*
 * Service subclass with no members of its own; it only inherits.
 */
package mentor.service.impl;

import mentor.service.Service;

public class MentorService extends Service {

}
