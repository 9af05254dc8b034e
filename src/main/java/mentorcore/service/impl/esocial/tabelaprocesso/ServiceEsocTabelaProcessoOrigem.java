package mentorcore.service.impl.esocial.tabelaprocesso;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EsocPreEvento;
import com.touchcomp.basementor.model.vo.EsocTabelaProcessoOrigem;
import com.touchcomp.basementor.model.vo.TipoEventoEsocial;
import com.touchcomp.basementor.model.vo.Usuario;

import java.util.Date;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * eSocial events of the processes that are the origin of a payroll item: the pre-event of the
 * table of items (S-1010) with the process, to be sent in a lot.
 */
public class ServiceEsocTabelaProcessoOrigem extends CoreService {

    private static final String REGISTRO = "1010";

    /**
     * A pre-event S-1010 of the record ("vo") valid from "dataValidade", of the company
     * ("empresa") and user ("usuario"); returns the record with it.
     */
    public EsocTabelaProcessoOrigem gerarEventoEsocialTabelaOrigem(CoreRequestContext request) throws ExceptionService {
        EsocTabelaProcessoOrigem vo = request.getAttribute("vo");
        Date dataValidade = request.getAttribute("dataValidade");
        if (vo == null || dataValidade == null) {
            throw new ExceptionService("Informe o Processo e a Data de Início da Validade.");
        }
        vo = CoreBdUtil.getInstance().getSession().get(EsocTabelaProcessoOrigem.class, vo.getIdentificador());
        if (!vo.getPreEventosEsocial().isEmpty()) {
            throw new ExceptionService("Eventos já gerados para este registro.");
        }
        TipoEventoEsocial tipo = (TipoEventoEsocial) CoreBdUtil.getInstance().getSession()
                .createQuery("from TipoEventoEsocial t where t.codigo = :codigo or t.codigo = :codigoS")
                .setParameter("codigo", REGISTRO)
                .setParameter("codigoS", "S-" + REGISTRO)
                .setMaxResults(1)
                .uniqueResult();
        if (tipo == null) {
            throw new ExceptionService("Tipo de Evento eSocial S-" + REGISTRO + " não cadastrado.");
        }
        EsocPreEvento e = new EsocPreEvento();
        e.setDataCadastro(new Date());
        e.setDataInicioVal(dataValidade);
        e.setDesativarEnvio((short) 0);
        e.setEmpresa((Empresa) request.getAttribute("empresa"));
        e.setUsuario((Usuario) request.getAttribute("usuario"));
        e.setDescricaoEntidade("Tabela de Processo de Origem");
        e.setIdentificacaoEntidade(vo.getCodigo());
        e.setTipoEventoEsocial(tipo);
        e.setTabelaProcessoOrigem(vo);
        vo.getPreEventosEsocial().add(e);
        CoreBdUtil.getInstance().getSession().saveOrUpdate(vo);
        return vo;
    }
}
