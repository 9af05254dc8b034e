/*
 * Reads the ViradaTrocaMedidor stored in the request under "viradaTrocaMedidor" and passes it to
 * UtilViradaTrocaMedidor, which records the meter readings and saves the record.
 */
package mentor.service.impl.viradatrocamedidor;

import com.touchcomp.basementor.model.vo.ViradaTrocaMedidor;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

public class ServiceViradaTrocaMedidor extends CoreService {

    public static final String SAVE_VIRADA_TROCA_MEDIDOR = "saveViradaTrocaMedidor";

    public ViradaTrocaMedidor saveViradaTrocaMedidor(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        // The attribute must be a ViradaTrocaMedidor, otherwise the cast throws
        // ClassCastException.
        ViradaTrocaMedidor viradaTrocaMedidor = (ViradaTrocaMedidor) request.getAttribute("viradaTrocaMedidor");
        return UtilViradaTrocaMedidor.saveViradaTrocaMedidor(viradaTrocaMedidor);
    }

}
