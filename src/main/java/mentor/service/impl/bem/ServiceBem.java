/*
 * Exposes three request operations on assets, each reading its inputs from CoreRequestContext
 * attributes and handing off the work. The listing report is built by BemUtilities, accumulated
 * depreciation comes from the bem DAO, and depreciation records come from an HQL query on the
 * current session. The methods share no state, so they can be called in any order.
 */
package mentor.service.impl.bem;

import com.touchcomp.basementor.model.vo.DepreciacaoBem;

import java.util.Date;
import java.util.List;

import mentor.utilities.bem.BemUtilities;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import net.sf.jasperreports.engine.JasperPrint;

import org.hibernate.Query;
import org.hibernate.Session;

public class ServiceBem extends CoreService {

    /**
     * Each constant's value is exactly the name of the public method it labels, so the constant
     * and the method name must change together.
     */
    public static final String GERAR_LISTAGEM_BENS = "gerarListagemBens";

    public static final String GET_DEPRECIACAO_ACUMULADA = "getDepreciacaoAcumulada";

    public static final String GET_APURACOES = "getApuracoes";

    public JasperPrint gerarListagemBens(CoreRequestContext request) throws ExceptionService {

        // Each attribute is cast to a fixed type, and a value of any other type fails with
        // ClassCastException before the report starts. The Short flags and Long ranges go to
        // BemUtilities unchanged and in a fixed order that must match its parameter list.
        Short filtrarData = (Short) request.getAttribute("FILTRAR_DATA");
        Date dataInicial = (Date) request.getAttribute("DATA_INICIAL");
        Date dataFinal = (Date) request.getAttribute("DATA_FINAL");
        Short filtrarBem = (Short) request.getAttribute("FILTRAR_BEM");
        Long bemInicial = (Long) request.getAttribute("BEM_INICIAL");
        Long bemFinal = (Long) request.getAttribute("BEM_FINAL");
        Short filtrarTipoBem = (Short) request.getAttribute("FILTRAR_TIPO_BEM");
        Long tipoBemInicial = (Long) request.getAttribute("TIPO_BEM_INICIAL");
        Long tipoBemFinal = (Long) request.getAttribute("TIPO_BEM_FINAL");
        Short filtrarEmpresa = (Short) request.getAttribute("FILTRAR_EMPRESA");
        Long empresaInicial = (Long) request.getAttribute("EMPRESA_INICIAL");
        Long empresaFinal = (Long) request.getAttribute("EMPRESA_FINAL");
        String ordenacao = (String) request.getAttribute("ORDENACAO");
        Short quebraCentroCusto = (Short) request.getAttribute("QUEBRA_CENTRO_CUSTO");
        Short exibirComponentes = (Short) request.getAttribute("EXIBIR_COMPONENTES");
        Short exibirBensBaixados = (Short) request.getAttribute("EXIBIR_BENS_BAIXADOS");
        Short exibirDepreciados = (Short) request.getAttribute("EXIBIR_BENS_DEPRECIADOS_TOTALMENTE");
        String fecho = (String) request.getAttribute("FECHO");

        return new BemUtilities().gerarListagemBens(filtrarData, dataInicial, dataFinal,
                filtrarBem, bemInicial, bemFinal, filtrarTipoBem, tipoBemInicial, tipoBemFinal,
                filtrarEmpresa, empresaInicial, empresaFinal, ordenacao, quebraCentroCusto,
                exibirComponentes, exibirBensBaixados, exibirDepreciados, fecho);
    }

    public Double getDepreciacaoAcumulada(CoreRequestContext request) {
        Long idBem = (Long) request.getAttribute("idBem");
        // Depreciation is accumulated up to the moment of the call, so the same asset can give a
        // larger total on a later call.
        Date periodo = new Date();
        return CoreDAOFactory.getInstance().getDAOBem().getDepreciacaoAcumulada(idBem, periodo);
    }

    @SuppressWarnings("unchecked")
    public List<DepreciacaoBem> getApuracoes(CoreRequestContext context) {
        Long idBem = (Long) context.getAttribute("idBem");
        Session session = CoreBdUtil.getInstance().getSession();
        // The inner join goes through the depreciation type to reach the asset and filter on its
        // identifier, and distinct keeps each DepreciacaoBem only once in the result.
        String hql = " select distinct(db) from DepreciacaoBem db "
                + "   inner join db.bemTipoDepreciacao.bem b    "
                + " where b.identificador=:idBem";
        Query q = session.createQuery(hql);
        // setLong takes a primitive long, so a missing idBem (null Long) fails with
        // NullPointerException on unboxing here.
        q.setLong("idBem", idBem);
        // No order by is given, so the records come back in whatever order the database returns
        // them.
        return ((List<DepreciacaoBem>) q.list());
    }
}
