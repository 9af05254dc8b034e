/*
 * Looks up GradeCor records either through the core GradeCor service, which gets a request context
 * holding the product plus an operation name, or through BaseCriteria searches on the DAO's value
 * class. The barcode search, the product-wide list and the search by a given identifier all
 * require ativo = 1. Three methods catch ExceptionService and rethrow a new one with a message
 * about the grade or product, keeping the original as cause. The methods share no state.
 */
package mentor.utilities.gradecor;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;

import java.util.ArrayList;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.utilities.produto.exceptions.GradeCorNotFoundException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

public class GradeCorUtilities {

    /**
     * Asks the service's findPrimeiraGradeCor operation for the product's grade; a null answer
     * becomes a GradeCorNotFoundException naming the product's identificador and nome, so this
     * method never returns null.
     */
    public static GradeCor findFirstGradeCor(Produto p) throws ExceptionService, GradeCorNotFoundException {
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("produto", p);
            GradeCor g = (GradeCor) CoreServiceFactory.getServiceGradeCor().execute(r, "findPrimeiraGradeCor");
            if (g == null) {
                throw new GradeCorNotFoundException("Nenhuma Grade ativa foi encontrada para o Produto " + p.getIdentificador() + " - " + p.getNome());
            }
            return g;
        } catch (ExceptionService ex) {
            throw new ExceptionService("Erro ao pesquisar a Grade Cor do produto " + p.getIdentificador() + " - " + p.getNome(), ex);
        }
    }

    public static GradeCor findGradeCor(Long identificador) throws ExceptionService, GradeCorNotFoundException {
        //Exceção só é lançada se o identificador != null e a grade não for encontrada
        try {
            boolean showMessage = false;
            GradeCor grade = null;

            // With no identifier the user picks a grade in the finder dialog; an empty pick
            // returns null without an exception, because showMessage stays false.
            if (identificador == null) {
                grade = (GradeCor) FinderFrame.findOne(DAOFactory.getInstance().getDAOGradeCor());
            } else {
                showMessage = true;
                // A given identifier only matches an active grade, so identificador 15 on an
                // inactive grade yields null here and then the not-found exception below.
                BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getDAOGradeCor().getVOClass());
                b.and().equal("identificador", identificador);
                b.and().equal("ativo", (short) 1);
                grade = (GradeCor) Service.executeSearchUniqueResult(b);
            }

            if ((showMessage == true) && (grade == null)) {
                throw new GradeCorNotFoundException("Nenhuma grade ativa foi encontrada com o identificador: " + identificador);
            }
            return grade;
        } catch (ExceptionService ex) {
            throw new ExceptionService("Erro ao pesquisar a Grade Cor.", ex);
        }
    }

    /**
     * Returns whatever the service's findGradeCorPrincipal operation gives for the product, null
     * included, with no not-found check.
     */
    public static GradeCor findGradeCorPrincipal(Produto produto) throws ExceptionService {
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("produto", produto);
            return (GradeCor) CoreServiceFactory.getServiceGradeCor().execute(r, "findGradeCorPrincipal");
        } catch (ExceptionService ex) {
            throw new ExceptionService("Erro ao pesquisar a Grade Cor.", ex);
        }
    }

    /**
     * Searches the unique ProdutoGrade of the product under an active-grade criterion, then
     * filters its gradesCores again by ativo equal to 1 in memory.
     */
    public static List findGradeCor(Produto produto) throws ExceptionService {
        List<GradeCor> grades = new ArrayList<GradeCor>();
        BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getProdutoGradeDAO().getVOClass());
        b.and().equal("produto", produto);
        b.and().equal("gradesCores.ativo", (short) 1);

        ProdutoGrade p = (ProdutoGrade) Service.executeSearchUniqueResult(b);
        if (p != null) {
            for (GradeCor g : p.getGradesCores()) {
                if (g.getAtivo().equals((short) 1)) {
                    grades.add(g);
                }
            }
            // Both failure paths show an error dialog and return a fresh empty list instead of
            // throwing, so callers must check for emptiness.
            if (grades.isEmpty()) {
                DialogsHelper.showError("Primeiro, ative uma grade para este produto.");
                return new ArrayList<GradeCor>();
            } else {
                return grades;
            }
        } else {
            DialogsHelper.showError("Primeiro, cadastre uma grade para este produto.");
            return new ArrayList<GradeCor>();
        }
    }

    /**
     * The string is matched against codigoBarras of active grades only; no match gives null, and
     * service errors are not rewrapped.
     */
    public static GradeCor findGradeCorCodBarras(String codProduto) throws ExceptionService {
        BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getDAOGradeCor().getVOClass());
        b.and().equal("codigoBarras", codProduto);
        b.and().equal("ativo", (short) 1);
        return (GradeCor) Service.executeSearchUniqueResult(b);
    }

}
