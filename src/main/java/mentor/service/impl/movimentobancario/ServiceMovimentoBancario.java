/*
 * Declares a Service subclass with no operations of its own.
 */
package mentor.service.impl.movimentobancario;

import mentor.service.Service;

public class ServiceMovimentoBancario extends Service {

}
