/*
 * A helper with only static methods and a private constructor. It reads the stock balance of one
 * grade of a product by calling SaldoEstoqueUtilities with a fixed set of options.
 */
package mentor.utilities;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstDisponibilidade;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeralBasico;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeCor;
import java.util.Date;
import mentor.service.StaticObjects;
import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

/**
 * Stock consumed by the assets (equipment maintenance).
 */
public class ConsumoAtivoUtilities {

    private ConsumoAtivoUtilities() {
    }

    /**
     * The balance of the grade in the stock centre at the date, in the logged company.
     */
    public static SaldoEstoqueGeralBasico findQuantidadeEstoqueAtualizada(CentroEstoque centroEstoque, Date data, GradeCor gradeCor)
            throws ExceptionService {
        // A null date means now. The product is reached through the grade, so gradeCor and its
        // product grade must not be null. The balance is taken per grade, over all quantities,
        // loading quantity only without values, and over centres of every availability type; the
        // last two arguments are passed as null.
        return SaldoEstoqueUtilities.findSaldoGradeCorCentroEstoqueBasico(gradeCor.getProdutoGrade().getProduto(), gradeCor,
                data == null ? new Date() : data, centroEstoque, StaticObjects.getLogedEmpresa(),
                EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_GRADE, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD,
                EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_TODOS.getValue(), null, null);
    }
}
