/*
 * Looks up sales representatives (Representante) and builds the commission rows that link them to
 * a rental contract, an RPS or a rental-contract invoice. findRepresentante adds an active-person
 * check on top of findRepresentanteSemValidar, which either opens a search window or loads by
 * primary key, both limited to records with ativo = SIM. The commission helpers take untyped lists
 * from callers and cast each element. buildRepresentanteComissao uses checkDuplicated to split
 * chosen representatives into new commission rows and ones already in the table.
 */
package mentor.utilities.representante;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.ContratoLocacao;
import com.touchcomp.basementor.model.vo.NotaContratoLocacao;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.RepresentanteContratoComissao;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.utilities.representante.exceptions.RepresentanteNotActiveException;
import mentor.utilities.representante.exceptions.RepresentanteNotFoundException;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;

public class RepresentanteUtilities {

    private static final TLogger logger = TLogger.get(RepresentanteUtilities.class);

    /**
     * Adds a check on the linked person's ativo flag. A record whose person has ativo 0 raises
     * RepresentanteNotActiveException, while a null result from the finder window is returned
     * unchanged.
     */
    public static Representante findRepresentante(Long identificadorRepresentante) throws RepresentanteNotFoundException, ExceptionService, RepresentanteNotActiveException {
        Representante representante = findRepresentanteSemValidar(identificadorRepresentante);
        if (representante != null && representante.getPessoa().getAtivo().equals((short) 0)) {
            throw new RepresentanteNotActiveException("Representante inativo!");
        } else {
            return representante;
        }
    }

    /**
     * A null identifier opens an interactive search, and cancelling it yields null with no
     * exception. A given identifier loads by primary key with an ativo = SIM filter, so an
     * inactive or absent record becomes RepresentanteNotFoundException.
     */
    public static Representante findRepresentanteSemValidar(Long identificadorRepresentante) throws RepresentanteNotFoundException, ExceptionService {
        Representante representante = null;
        boolean showMessage = false;
        try {
            if (identificadorRepresentante == null) {
                representante = (Representante) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAORepresentante(), Arrays.asList(
                         new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, Short.valueOf(EnumConstantsMentorSimNao.SIM.value))));
                showMessage = false;
            } else {
                representante = (Representante) Service.simpleFindByPrimaryKey(
                       CoreDAOFactory.getInstance().getDAORepresentante(), identificadorRepresentante, null,
                          Arrays.asList(
                                  new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, Short.valueOf(EnumConstantsMentorSimNao.SIM.value)))
                   );
                showMessage = true;
            }
            if (representante == null && showMessage) {
                throw new RepresentanteNotFoundException("Representante inexistente!");
            } else {
                return representante;
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar o Representante!");
        }
    }

    /**
     * Mutates and returns the same instances, setting the contract on each. Every element must be
     * a RepresentanteContratoComissao or the cast fails.
     */
    public static List<RepresentanteContratoComissao> getRepresentantesContratoComissao(ContratoLocacao vo, List objects) {
        List<RepresentanteContratoComissao> toReturn = new ArrayList<RepresentanteContratoComissao>();
        for (Object obj : objects) {
            RepresentanteContratoComissao representanteComissao = (RepresentanteContratoComissao) obj;
            representanteComissao.setContratoLocacao(vo);
            toReturn.add(representanteComissao);
        }
        return toReturn;
    }

    /**
     * Same pattern as the contract variant, but links each commission row to the given RPS.
     */
    public static List<RepresentanteContratoComissao> getRepresentantesRPSComissao(Rps vo, List objects) {
        List<RepresentanteContratoComissao> toReturn = new ArrayList<RepresentanteContratoComissao>();
        for (Object obj : objects) {
            RepresentanteContratoComissao representanteComissao = (RepresentanteContratoComissao) obj;
            representanteComissao.setRPS(vo);
            toReturn.add(representanteComissao);
        }
        return toReturn;
    }

    /**
     * Same pattern, but links each commission row to the given rental-contract invoice.
     */
    public static List<RepresentanteContratoComissao> getRepresentantesNotaComissao(NotaContratoLocacao vo, List objects) {
        List<RepresentanteContratoComissao> toReturn = new ArrayList<RepresentanteContratoComissao>();
        for (Object obj : objects) {
            RepresentanteContratoComissao representanteComissao = (RepresentanteContratoComissao) obj;
            representanteComissao.setNotaContratoLocacao(vo);
            toReturn.add(representanteComissao);
        }
        return toReturn;
    }

    //quando comissão >= 100%;
    public static boolean validarComissaoRepresentantes(
          List<RepresentanteContratoComissao> representantes
    ) {
        // Any single entry at 100 or more fails the whole list, so 100.0 is rejected and 99.99
        // passes. An empty list passes.
        for (RepresentanteContratoComissao representante : representantes) {
            if (representante.getPercentualComissao() >= 100d) {
                return false;
            }
        }
        return true;
    }

    /**
     * Fills the two caller-supplied output lists. A new row copies the representative's own
     * default percentage. Only tableObjects is searched for repeats, so a representative listed
     * twice in objects gets two rows.
     */
    public static void buildRepresentanteComissao(List objects, List tableObjects, List<Representante> duplicated, List<RepresentanteContratoComissao> representantesComissao) {
        for (Object object : objects) {
            Representante representante = (Representante) object;
            if (checkDuplicated(representante, tableObjects)) {
                RepresentanteContratoComissao reprComissao = new RepresentanteContratoComissao();
                reprComissao.setRepresentante(representante);
                reprComissao.setPercentualComissao(representante.getPercentualComissao());
                representantesComissao.add(reprComissao);
            } else {
                duplicated.add(representante);
            }
        }
    }

    /**
     * Returns true when no existing row holds an equal representative, that is, when adding it
     * would not repeat one. Equality relies on Representante.equals.
     */
    private static boolean checkDuplicated(Representante representante, List tableObjects) {
        for (Object obj : tableObjects) {
            RepresentanteContratoComissao representanteComissao = (RepresentanteContratoComissao) obj;
            if (representanteComissao.getRepresentante().equals(representante)) {
                return false;
            }
        }
        return true;
    }
}
