package mentorcore.service.impl.relacionamentopessoa;

import com.touchcomp.basementor.model.vo.SetorUsuario;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * Service run by name through execute; the constants are the names of its methods.
 */
public class ServiceRelacionamentoPessoa extends CoreService {

    public static final String FIND_CLASSIFICACOES_SETORES = "findClassificacoesSetores";

    /**
     * The marketing classifications of the user sector "setor" (the sectors each classification
     * lists), by description.
     */
    public List findClassificacoesSetores(CoreRequestContext request) {
        SetorUsuario setor = (SetorUsuario) request.getAttribute("setor");
        return CoreBdUtil.getInstance().getSession()
                .createQuery("select c from ClassificacaoMarketing c where :setor in elements(c.setoresUsuario) order by c.descricao")
                .setParameter("setor", setor)
                .list();
    }
}
