/*
 * Prints bank slips by handing each one, with request data, to the BI service as PDF. Each slip is
 * reread if saved, its wallet taken from the slip or else its title, and the BI linked to that
 * wallet produces the output, collected in input order. The first slip without a wallet or BI, or
 * whose BI fails, ends the call with an exception, and earlier outputs are not returned.
 */
package mentorcore.service.impl.financeiro;

import com.touchcomp.basementor.constants.enums.ConstEnumFormImprBI;
import com.touchcomp.basementor.constants.enums.tiposistemastouch.EnumConstTipoSistema;
import com.touchcomp.basementor.model.vo.BoletoTitulo;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.ServiceBuildBusinessIntelligenceImpl;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;
import com.touchcomp.basementorspringcontext.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * Printing of the bank slips of titles.
 */
public class ServiceBoletoTitulo extends CoreService {

    /**
     * The printed slips ("boletos"), each by the printing BI of its collection wallet, as PDF
     * files, for the company ("empresa"), user ("usuario") and group ("grupoUsuarios").
     */
    public List<DataOutputBI> gerarBoletoTitulo(CoreRequestContext request) throws ExceptionService {
        List<BoletoTitulo> boletos = request.getAttribute("boletos");
        ServiceBuildBusinessIntelligenceImpl serviceBI = Context.get(ServiceBuildBusinessIntelligenceImpl.class);
        List<DataOutputBI> saida = new ArrayList<>();
        for (BoletoTitulo b : boletos) {
            // Unsaved slips are used as passed; saved ones are reread from the session so wallet
            // and title are current.
            BoletoTitulo boleto = b.getIdentificador() == null ? b : CoreBdUtil.getInstance().getSession().get(BoletoTitulo.class, b.getIdentificador());
            CarteiraCobranca carteira = boleto.getCarteiraCobranca() != null ? boleto.getCarteiraCobranca() : boleto.getTitulo().getCarteiraCobranca();
            if (carteira == null || carteira.getBiVincCarteiraCobranca() == null) {
                throw new ExceptionService("Boleto " + boleto.getIdentificador() + ": a carteira de cobrança não possui o BI de impressão do boleto.");
            }
            Map<String, Object> repo = new HashMap<>();
            repo.put("empresa", request.getAttribute("empresa"));
            repo.put("usuario", request.getAttribute("usuario"));
            // Stored under "grupoUsuario", with the value of the request's "grupoUsuarios".
            repo.put("grupoUsuario", request.getAttribute("grupoUsuarios"));
            repo.put("titulo", boleto.getTitulo());
            repo.put("boletoTitulo", boleto);
            repo.put("tipoNumero", request.getAttribute("tipoNumero"));
            try {
                saida.add(serviceBI.gerarConverterFormatoImpBI(carteira.getBiVincCarteiraCobranca(), ConstEnumFormImprBI.PDF, EnumConstTipoSistema.DESKTOP, repo));
            } catch (ExceptionBuildBI ex) {
                // Adds the slip id to the BI error and stops the loop.
                throw new ExceptionService("Boleto " + boleto.getIdentificador() + ": " + ex.getMessage(), ex);
            }
        }
        return saida;
    }
}
