package mentorcore.service.impl.cnab;

import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.ParametrizacaoCnab;
import com.touchcomp.basementor.model.vo.TipoDoc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Query;

/**
 * Parametrizations of CNAB files.
 */
public class ServiceParametrizacaoCnab extends CoreService {

    /**
     * The combinations of portfolio ("carteiras"), financial document type ("docsFinanceiro") and
     * CNAB type of the parametrization ("parametrizacao") that another parametrization already
     * holds (the rows of the screen's tables, portfolios and document types): one map per combination with "carteira", "docFinanceiro" and "tipoCnab".
     */
    public List<HashMap> existeCarteiraTipoDocFinanParaConfiguracaoCnab(CoreRequestContext request) throws ExceptionService {
        List<CarteiraCobranca> carteiras = request.getAttribute("carteiras");
        List<TipoDoc> docs = request.getAttribute("docsFinanceiro");
        ParametrizacaoCnab vo = request.getAttribute("parametrizacao");
        List<HashMap> result = new ArrayList<>();
        Query q = CoreBdUtil.getInstance().getSession().createQuery(
                "select count(p) from ParametrizacaoCnab p join p.carteirasFinanceiras c join p.docsFinanceiros d"
                + " where c.carteiraCobranca = :carteira and d.tipoDoc = :tipoDoc and p.tipoCnab = :tipoCnab"
                + " and p.identificador <> :id");
        for (CarteiraCobranca c : carteiras) {
            for (TipoDoc d : docs) {
                q.setParameter("carteira", c);
                q.setParameter("tipoDoc", d);
                q.setParameter("tipoCnab", vo.getTipoCnab());
                q.setLong("id", vo.getIdentificador() == null ? -1L : vo.getIdentificador());
                if (((Number) q.uniqueResult()).longValue() > 0) {
                    HashMap m = new HashMap();
                    m.put("carteira", c);
                    m.put("docFinanceiro", d);
                    m.put("tipoCnab", vo.getTipoCnab());
                    result.add(m);
                }
            }
        }
        return result;
    }
}
