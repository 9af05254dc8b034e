/*
 * Exposes AIDF listing generation as a service call: gerarListagemAidf passes the whole request
 * context to a new AidfUtilities and returns the JasperPrint report it builds.
 */
package mentor.service.impl.aidf;

import mentor.utilities.aidf.AidfUtilities;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import net.sf.jasperreports.engine.JasperPrint;

public class ServiceAidf extends CoreService {

    public static String GERAR_LISTAGEM_AIDF = "gerarListagemAidf";

    public JasperPrint gerarListagemAidf(CoreRequestContext request) throws ExceptionService {
        return new AidfUtilities().gerarListagemAidf(request);
    }

}
