/*
 * Looks up PlanoContaGerencial records restricted to active ones (ativo equal to SIM), either by a
 * keyed query or, when no key is given, through the FinderFrame search dialog. The two Analitico
 * overloads also refuse records whose marca equals PC_GERENCIAL_SINTETICO by throwing
 * PlanoContaGerencialSinteticoException, while the plain overloads accept either kind. A keyed
 * lookup that finds nothing throws PlanoContaGerencialNotFoundException, whereas a null from the
 * dialog is simply returned. The methods share no state and fetch the DAO from DAOFactory on each
 * call.
 */
package mentor.utilities.planocontagerencial;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementortools.tools.string.ToolString;

import mentor.dao.DAOFactory;
import mentor.dao.impl.PlanoContaGerencialDAO;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.utilities.planocontagerencial.exceptions.PlanoContaGerencialNotFoundException;
import mentor.utilities.planocontagerencial.exceptions.PlanoContaGerencialSinteticoException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.finder.BaseFilter;
import mentorcore.tools.ClearUtil;

public class PlanoContaGerencialUtilities {

    /**
     * Compared against getMarca(); only PC_GERENCIAL_SINTETICO is tested, so any marca other than
     * 0 passes the Analitico checks.
     */
    public static short PC_GERENCIAL_ANALITICO = 1;
    public static short PC_GERENCIAL_SINTETICO = 0;

    public static PlanoContaGerencial findPlanoContaGerencialAnalitico(Long identificador) throws PlanoContaGerencialNotFoundException, PlanoContaGerencialSinteticoException, ExceptionService {
        PlanoContaGerencial pcg = null;
        // show records that a keyed lookup was tried, so an empty result raises not found only
        // then and not when the dialog yields nothing.
        boolean show = false;
        // A null identificador opens the finder and a positive key loads by primary key; zero or a
        // negative key skips both branches, and the method returns null with no exception.
        if (identificador == null) {
            pcg =
                    (PlanoContaGerencial) FinderFrame.findOne(DAOFactory.getInstance().getPlanoContaGerencialDAO(),
                    ToolMethods.toList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue()))
                    );
        } else if (identificador != null && identificador > 0) {
            show = true;
            pcg =
                    (PlanoContaGerencial) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getPlanoContaGerencialDAO(),
                    identificador, null, ToolMethods.toList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue()))
                    );
        }
        // Not found is checked first; a found record with marca 0 is then refused even when it was
        // picked in the dialog.
        if (pcg == null && show) {
            throw new PlanoContaGerencialNotFoundException("Plano de Conta Gerencial não encontrado ou inativado.");
        } else if (pcg != null && pcg.getMarca().intValue() == PC_GERENCIAL_SINTETICO) {
            throw new PlanoContaGerencialSinteticoException("Plano de Conta Gerencial Sintético!");
        }
        return pcg;
    }

    public static PlanoContaGerencial findPlanoContaGerencialAnalitico(String cod) throws PlanoContaGerencialNotFoundException, PlanoContaGerencialSinteticoException, ExceptionService {
        PlanoContaGerencial pcg = null;
        String codigo = ToolString.refina(cod);
        boolean show = false;
        // The refined code is converted to the numeric primary key, not matched against the
        // codigo column.
        if (codigo != null && !codigo.isEmpty()) {
            // Any non-empty refined text must parse as a long, or Long.valueOf throws
            // NumberFormatException before the query runs.
            pcg =
                    (PlanoContaGerencial) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getPlanoContaGerencialDAO(),
                    Long.valueOf(codigo), null, ToolMethods.toList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue()))
                    );
            // show is set only after the keyed query returns null, which has the same effect as
            // setting it before the query in the Long overloads.
            if (pcg == null) {
                show = true;
            }
        } else {
            pcg =
                    (PlanoContaGerencial) FinderFrame.findOne(DAOFactory.getInstance().getPlanoContaGerencialDAO(),
                    ToolMethods.toList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue()))
                    );
        }
        if (pcg == null && show) {
            throw new PlanoContaGerencialNotFoundException("Plano de Conta Gerencial não encontrado ou inativado.");
        } else if (pcg != null && pcg.getMarca().intValue() == PC_GERENCIAL_SINTETICO) {
            throw new PlanoContaGerencialSinteticoException("Plano de Conta Gerencial Sintético!");
        }
        return pcg;
    }

    /**
     * Same flow as the Long Analitico overload but without the marca check, so synthetic records
     * are returned too.
     */
    public static PlanoContaGerencial findPlanoContaGerencial(Long identificador) throws PlanoContaGerencialNotFoundException, PlanoContaGerencialSinteticoException, ExceptionService {
        PlanoContaGerencial pcg = null;
        boolean show = false;
        if (identificador == null) {
            pcg =
                    (PlanoContaGerencial) FinderFrame.findOne(DAOFactory.getInstance().getPlanoContaGerencialDAO(),
                    ToolMethods.toList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue()))
                    );
        } else if (identificador > 0) {
            show = true;
            pcg =
                    (PlanoContaGerencial) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getPlanoContaGerencialDAO(),
                    identificador, null, ToolMethods.toList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue()))
                    );
        }
        if (pcg == null && show) {
            throw new PlanoContaGerencialNotFoundException("Plano de Conta Gerencial não encontrado ou inativado.");
        }
        return pcg;
    }

    /**
     * Unlike the other String overload, the text is matched against the codigo column, not parsed
     * as a primary key.
     */
    public static PlanoContaGerencial findPlanoContaGerencial(String identificador) throws ExceptionService, PlanoContaGerencialNotFoundException {
        PlanoContaGerencial pcg = null;
        boolean show = false;
        // An empty string is not null, so it goes to the codigo query rather than the dialog.
        if (identificador == null) {
            pcg =
                    (PlanoContaGerencial) FinderFrame.findOne(DAOFactory.getInstance().getPlanoContaGerencialDAO(),
                    ToolMethods.toList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue()))
                    );
        } else {
            BaseCriteria bc = BaseCriteria.create(DAOFactory.getInstance().getPlanoContaGerencialDAO().getVOClass());
            // The identifier passes through ClearUtil.refina and then ToolString.completaZeros
            // with width 15, so stored codigo values must have that same form to match.
            bc.and().equal("codigo", ToolString.completaZeros(ClearUtil.refina(identificador), 15));
            bc.and().equal("ativo", EnumConstantsMentorSimNao.SIM.getValue());
            // Both conditions are ANDed, so an inactive record with a matching codigo yields null
            // and therefore not found.
            pcg = (PlanoContaGerencial) Service.executeSearchUniqueResult(bc);
            if (pcg == null) {
                show = true;
            }
        }
        if (pcg == null && show) {
            throw new PlanoContaGerencialNotFoundException("Plano de Conta Gerencial não encontrado ou inativado.");
        }
        return pcg;
    }
}
