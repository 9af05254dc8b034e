/*
 * Saves the group received in the request attribute "grupo" and then sets the barcode of every
 * active boleto that hangs off it, going from the group's items to their titles to each title's
 * boletos. The saved instance returned by saveOrUpdate is the one walked and returned, not the one
 * read from the request.
 */
package mentor.service.impl.apuracaovalorescontsistemas;

import com.touchcomp.basementor.model.vo.BoletoTitulo;
import com.touchcomp.basementor.model.vo.GrupoApuracaoVlrContSistemas;
import com.touchcomp.basementor.model.vo.ItemGrupoApuracaoVlrContSistemas;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorexceptions.exceptions.impl.boletotitulo.ExceptionGeracaoTitulos;

import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.CoreUtilityFactory;

public class ServiceApuracaoValoresContSistemas extends Service {

    /**
     * Holds the same text as the name of the method below.
     */
    public static final String SALVAR_APURACAO_GERAR_BOLETOS = "salvarApuracaoGerarBoletos";

    @SuppressWarnings("unchecked")
    public Object salvarApuracaoGerarBoletos(CoreRequestContext cq) throws ExceptionDatabase, ExceptionGeracaoTitulos, ExceptionService {
        //Recebe os objetos enviados pela requisição.
        GrupoApuracaoVlrContSistemas g = (GrupoApuracaoVlrContSistemas) cq.getAttribute("grupo");
        //Faz o persist.
        g = (GrupoApuracaoVlrContSistemas) CoreDAOFactory.getInstance().getDAOGrupoApuracaoVlrContSistemas().saveOrUpdate(g);
        // Sends the pending changes from saveOrUpdate to the database before any barcode is
        // computed.
        CoreBdUtil.getInstance().getSession().flush();
        for (ItemGrupoApuracaoVlrContSistemas ig : g.getItemGrupoApuracaoVlrContSistemas()) {
            for (Titulo t : ig.getTitulos()) {
                for (BoletoTitulo b : t.getBoletoTitulo()) {
                    // Only a boleto whose active flag is exactly 1 gets a barcode here; others
                    // keep whatever code they already had.
                    if (b.getAtivo() == 1) {
                        // The barcode depends on the boleto itself and on the number type set in
                        // the CNAB configuration of its own title.
                        b.setCodigoBarras(CoreUtilityFactory.getUtilityBoleto().getCodigoBarras(b, b.getTitulo().getConfiguracaoCnab().getTipoNumeroTitulo()));
                    }
                }
            }
        }        
        //Retorna o objeto objeto persistido.
        return g;
    }
}
