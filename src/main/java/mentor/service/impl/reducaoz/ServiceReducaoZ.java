/*
 * Saves ReducaoZ records, first attaching a generated accounting lot when the accounting company
 * is set to generate coupon entries and the record has no lot. It also offers a range
 * recalculation and a lookup by date and company. Both lot creation and recalculation are
 * delegated to UtilReducaoZ.
 */
package mentor.service.impl.reducaoz;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.ImpressoraFiscal;
import com.touchcomp.basementor.model.vo.ReducaoZ;

import java.util.Date;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class ServiceReducaoZ extends Service {

    public static final String SALVAR_REDUCAOZ = "salvarReducaoZ";

    public ReducaoZ salvarReducaoZ(CoreRequestContext request) throws ExceptionService {
        ReducaoZ vo = (ReducaoZ) request.getAttribute("reducaoZ");
        EmpresaContabilidade empresaContabil = StaticObjects.getEmpresaContabil();
        // Example: a flag of 1 with no lot yet means a lot is built. A null company, a null or
        // other flag value, or an existing lot means the record is saved as it is. The null check
        // comes first so that a missing Short flag is never unboxed for the comparison with 1.
        if (empresaContabil != null
                && empresaContabil.getGerarLancamentosCupons() != null
                && empresaContabil.getGerarLancamentosCupons() == (short) 1
                && vo.getLoteContabil() == null) {
            // criarLoteContabil returns null when no entries are generated, so the record may
            // still be saved without a lot.
            vo.setLoteContabil(UtilReducaoZ.criarLoteContabil(vo));
        }
        try {
            return (ReducaoZ) DAOFactory.getInstance().getDAOReducaoZ().saveOrUpdate(vo);
        } catch (ExceptionDatabase ex) {
            // Database failures are rewrapped as ExceptionService, the only checked exception this
            // method declares.
            throw new ExceptionService(ex);
        }
    }

    public static final String RECALCULAR_LANCAMENTOS = "recalcularLancamentos";

    public void recalcularLancamentos(CoreRequestContext request) throws ExceptionService {
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");

        Empresa empresaInicial = (Empresa) request.getAttribute("empresaInicial");
        Empresa empresaFinal = (Empresa) request.getAttribute("empresaFinal");

        ImpressoraFiscal impressoraInicial = (ImpressoraFiscal) request.getAttribute("impressoraInicial");
        ImpressoraFiscal impressoraFinal = (ImpressoraFiscal) request.getAttribute("impressoraFinal");
        UtilReducaoZ.recalcularLancamentos(dataInicial, dataFinal, empresaInicial, empresaFinal, impressoraInicial, impressoraFinal);
    }

    public static final String FIND_REDUCOES_POR_DATA_E_EMPRESA = "findReducoesPorDataAndEmpresa";

    public Object findReducoesPorDataAndEmpresa(CoreRequestContext request) {
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        // The same company is passed as both the initial and the final company argument.
        return DAOFactory.getInstance().getDAOReducaoZ().findReducoesZ(dataInicial, dataFinal, empresa, empresa);
    }

}
