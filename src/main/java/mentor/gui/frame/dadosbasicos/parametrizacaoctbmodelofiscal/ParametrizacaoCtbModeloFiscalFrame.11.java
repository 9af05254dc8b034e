package mentor.gui.frame.dadosbasicos.parametrizacaoctbmodelofiscal;

import com.touchcomp.basementor.model.vo.ParamCtbModFiscalModeloFiscal;
import com.touchcomp.basementor.model.vo.ParamCtbModFiscalNatOperacao;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbModFiscal;
import com.touchcomp.basementor.model.vo.PlanoConta;
import contato.swing.ContatoCheckBox;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.List;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.model.OptionMenu;
import mentorcore.dao.CoreDAOFactory;

/**
 * Panel for the accounting parametrization by fiscal model. It offers four search options through
 * OptionMenuClass, and it keeps one PlanoConta field per tax account so each matching "respect the
 * product's account" checkbox can be enabled or locked.
 */
public class ParametrizacaoCtbModeloFiscalFrame extends BasePanel implements ActionListener, FocusListener, OptionMenuClass {

    /**
     * The null state of each of these fields decides whether the matching product-account checkbox
     * is editable. Each field must be updated before its habilita method runs.
     */
    private PlanoConta pcCredora;
    private PlanoConta pcDevedora;
    private PlanoConta planoContaIcmsDevedor;
    private PlanoConta planoContaIcmsCredor;
    private PlanoConta planoContaPisDevedor;
    private PlanoConta planoContaPisCredor;
    private PlanoConta planoContaCofinsDevedor;
    private PlanoConta planoContaCofinsCredor;
    private PlanoConta planoContaIpiDevedor;
    private PlanoConta planoContaIpiCredor;
    private PlanoConta planoContaIcmsStDevedor;
    private PlanoConta planoContaIcmsStCredor;
    private PlanoConta planoContaIrrf;
    private PlanoConta planoContaIssDevedora;
    private PlanoConta planoContaIssCredora;
    private PlanoConta planoContaInss;
    private PlanoConta planoContaRat;
    private PlanoConta planoContaLei10833;
    private PlanoConta planoContaFunrural;
    private PlanoConta planoContaContSocial;
    private PlanoConta planoContaSestSenat;
    private PlanoConta planoContaDifAliquota;
    private PlanoConta planoContaOutros;
    private PlanoConta planoContaPisSt;
    private PlanoConta planoContaCofinsSt;

    private ContatoCheckBox chcRespeitarPlanoContaProdutoCofinsCred;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoCofinsDev;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoCofinsSt;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoContSoc;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoCredor;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoDevedor;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoDifAliq;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoFunrural;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoIcmsCredor;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoIcmsDevedor;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoIcmsStCred;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoIcmsStDev;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoInss;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoIpiCred;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoIpiDev;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoIrrf;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoIssCred;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoIssDev;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoLei10833;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoOutros;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoPisCred;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoPisDev;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoPisSt;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoRat;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoSenar;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoSestSenat;
    
    /**
     * These four checkboxes control the search panels declared below them, rather than being
     * controlled by an account field.
     */
    private ContatoCheckBox chcRespeitarPlanoContaUFFundoPobrezaCredor;
    private ContatoCheckBox chcRespeitarPlanoContaUFFundoPobrezaDevedor;
    private ContatoCheckBox chcRespeitarPlanoContaUFIcmsDifalCredor;
    private ContatoCheckBox chcRespeitarPlanoContaUFIcmsDifalDevedor;    
    private PlanoContaSearchFrame pnlFundoPobrezaCredor;
    private PlanoContaSearchFrame pnlFundoPobrezaDevedor;
    private PlanoContaSearchFrame pnlIcmsDifalDestinoCredor;
    private PlanoContaSearchFrame pnlIcmsDifalDestinoDevedor;
        
    @Override
    public List getOptions() {
        // The ids 0 to 3 here are the contract with processOption. Renumbering one side without
        // the other silently routes a menu entry to the wrong search.
        List l = new ArrayList();
        l.add(OptionMenu.newInstance().setIdOption(0).setTexto("Pesquisar por Modelo Fiscal"));
        l.add(OptionMenu.newInstance().setIdOption(1).setTexto("Pesquisar por Natureza Operação"));
        l.add(OptionMenu.newInstance().setIdOption(2).setTexto("Pesquisar por Subespecie"));
        l.add(OptionMenu.newInstance().setIdOption(3).setTexto("Pesquisar por Empresa"));
        return l;
    }

    @Override
    public void processOption(final OptionMenu option) {
        // Ids must match those in getOptions. An unknown id does nothing.
        if (option.getIdOption() == 0) {
            pesquisarParametrizacaoPorModelo();
        } else if (option.getIdOption() == 1) {
            pesquisarParametrizacaoPorNaturezaOperacao();
        } else if (option.getIdOption() == 2) {
            pesquisarParametrizacaoPorSubespecie();
        } else if (option.getIdOption() == 3) {
            pesquisarParametrizacaoPorEmpresa();
        }
    }

    private void pesquisarParametrizacaoPorModelo(){
        // The finder returns child rows (model links), not parametrizations. Each row is mapped to
        // its owning ParametrizacaoCtbModFiscal before being shown. A null result means the dialog
        // was cancelled, and the panel is then left untouched.
        List modelos = FinderFrame.find(CoreDAOFactory.getInstance().getDAOParamCtbModFiscalModeloFiscal());
        List parametrizacoes = new ArrayList();
        if(modelos != null){
            for(Object o : modelos){
                ParamCtbModFiscalModeloFiscal i = (ParamCtbModFiscalModeloFiscal)o;
                ParametrizacaoCtbModFiscal v = i.getParametrizacaoCtbModFiscal();
                // Many model rows can point to the same parametrization. For example, three rows
                // sharing one parent yield a single entry. Without this check, navigation would
                // show the same record repeatedly.
                if (!existsParametrizacao(v, parametrizacoes)){
                    parametrizacoes.add(v);
                }
            }
            // The list, the move to the first record and the component state are only applied when
            // the search returned something. An empty list still clears the panel.
            setList(parametrizacoes);
            first();
            // The panel is put back into view state (mode 0) after loading, so fields stay
            // read-only until the user edits.
            ManageComponents.manageComponentsState(this, 0, true);
        }
    }
    
    /**
     * Linear membership test using equals, so a parametrization reached through several search
     * rows is listed once. Each call costs O(n), so building a list of n rows is O(n²), which is
     * fine for the sizes a finder dialog returns.
     */
    private boolean existsParametrizacao(ParametrizacaoCtbModFiscal v, List modelos){
        for(Object o : modelos){
            ParametrizacaoCtbModFiscal param = (ParametrizacaoCtbModFiscal)o;
            if (param.equals(v)){
                return true;
            }
        }
        return false;
    }
    
    private void pesquisarParametrizacaoPorNaturezaOperacao(){
        // Same flow as the model search, but driven by nature-of-operation rows. Duplicates are
        // collapsed through the same equality check.
        List natOpe = FinderFrame.find(CoreDAOFactory.getInstance().getDAOParamCtbModFiscalNatOperacao());
        List parametrizacoes = new ArrayList();
        if(natOpe != null){
            for(Object o : natOpe){
                ParamCtbModFiscalNatOperacao i = (ParamCtbModFiscalNatOperacao)o;
                ParametrizacaoCtbModFiscal v = i.getParametrizacaoCtbModFiscal();
                if (!existsParametrizacao(v, parametrizacoes)){
                    parametrizacoes.add(v);
                }
            }
            setList(parametrizacoes);
            first();
            ManageComponents.manageComponentsState(this, 0, true);
        }
    }
    
    /**
     * Rule shared by every habilitaPCProduto* method. When no fixed credit account is chosen, the
     * user may opt to use the product's own account. Once an account is set, the option is forced
     * off and locked, so the two sources can never both apply.
     */
    private void habilitaPCProdutoCredor() {
        if (pcCredora == null) {
            chcRespeitarPlanoContaProdutoCredor.setEnabled(true);
            chcRespeitarPlanoContaProdutoCredor.setReadWrite();
        } else {
            chcRespeitarPlanoContaProdutoCredor.setEnabled(false);
            chcRespeitarPlanoContaProdutoCredor.setReadOnly();
            // Clearing the selection matters, and not only disabling it. A checkbox that was
            // ticked earlier would otherwise remain true in the saved entity even though it is
            // greyed out.
            chcRespeitarPlanoContaProdutoCredor.setSelected(false);
        }
    }

    /**
     * Debit counterpart. It is enabled only while pcDevedora is null.
     */
    private void habilitaPCProdutoDevedor() {
        if (pcDevedora == null) {
            chcRespeitarPlanoContaProdutoDevedor.setEnabled(true);
            chcRespeitarPlanoContaProdutoDevedor.setReadWrite();
        } else {
            chcRespeitarPlanoContaProdutoDevedor.setEnabled(false);
            chcRespeitarPlanoContaProdutoDevedor.setReadOnly();
            chcRespeitarPlanoContaProdutoDevedor.setSelected(false);
        }
    }

    /**
     * A set ICMS debit account locks and unticks the product-account option.
     */
    private void habilitaPCProdutoIcmsDevedor() {
        if (planoContaIcmsDevedor == null) {
            chcRespeitarPlanoContaProdutoIcmsDevedor.setEnabled(true);
            chcRespeitarPlanoContaProdutoIcmsDevedor.setReadWrite();
        } else {
            chcRespeitarPlanoContaProdutoIcmsDevedor.setEnabled(false);
            chcRespeitarPlanoContaProdutoIcmsDevedor.setReadOnly();
            chcRespeitarPlanoContaProdutoIcmsDevedor.setSelected(false);
        }
    }

    /**
     * A set ICMS credit account locks and unticks the product-account option.
     */
    private void habilitaPCProdutoIcmsCredor() {
        if (planoContaIcmsCredor == null) {
            chcRespeitarPlanoContaProdutoIcmsCredor.setEnabled(true);
            chcRespeitarPlanoContaProdutoIcmsCredor.setReadWrite();
        } else {
            chcRespeitarPlanoContaProdutoIcmsCredor.setEnabled(false);
            chcRespeitarPlanoContaProdutoIcmsCredor.setReadOnly();
            chcRespeitarPlanoContaProdutoIcmsCredor.setSelected(false);
        }
    }

    /**
     * Governed by planoContaCofinsDevedor, following the same null rule.
     */
    private void habilitaPCProdutoCofinsDevedor() {
        if (planoContaCofinsDevedor == null) {
            chcRespeitarPlanoContaProdutoCofinsDev.setEnabled(true);
            chcRespeitarPlanoContaProdutoCofinsDev.setReadWrite();
        } else {
            chcRespeitarPlanoContaProdutoCofinsDev.setEnabled(false);
            chcRespeitarPlanoContaProdutoCofinsDev.setReadOnly();
            chcRespeitarPlanoContaProdutoCofinsDev.setSelected(false);
        }
    }

    /**
     * Governed by planoContaCofinsCredor, following the same null rule.
     */
    private void habilitaPCProdutoCofinsCredor() {
        if (planoContaCofinsCredor == null) {
            chcRespeitarPlanoContaProdutoCofinsCred.setEnabled(true);
            chcRespeitarPlanoContaProdutoCofinsCred.setReadWrite();
        } else {
            chcRespeitarPlanoContaProdutoCofinsCred.setEnabled(false);
            chcRespeitarPlanoContaProdutoCofinsCred.setReadOnly();
            chcRespeitarPlanoContaProdutoCofinsCred.setSelected(false);
        }
    }

    /**
     * Governed by planoContaPisDevedor.
     */
    private void habilitaPCProdutoPisDevedor() {
        if (planoContaPisDevedor == null) {
            chcRespeitarPlanoContaProdutoPisDev.setEnabled(true);
            chcRespeitarPlanoContaProdutoPisDev.setReadWrite();
        } else {
            chcRespeitarPlanoContaProdutoPisDev.setEnabled(false);
            chcRespeitarPlanoContaProdutoPisDev.setReadOnly();
            chcRespeitarPlanoContaProdutoPisDev.setSelected(false);
        }
    }

    /**
     * Governed by planoContaPisCredor.
     */
    private void habilitaPCProdutoPisCredor() {
        if (planoContaPisCredor == null) {
            chcRespeitarPlanoContaProdutoPisCred.setEnabled(true);
            chcRespeitarPlanoContaProdutoPisCred.setReadWrite();
        } else {
            chcRespeitarPlanoContaProdutoPisCred.setEnabled(false);
            chcRespeitarPlanoContaProdutoPisCred.setReadOnly();
            chcRespeitarPlanoContaProdutoPisCred.setSelected(false);
        }
    }

    /**
     * Governed by planoContaIpiDevedor.
     */
    private void habilitaPCProdutoIpiDevedor() {
        if (planoContaIpiDevedor == null) {
            chcRespeitarPlanoContaProdutoIpiDev.setEnabled(true);
            chcRespeitarPlanoContaProdutoIpiDev.setReadWrite();
        } else {
            chcRespeitarPlanoContaProdutoIpiDev.setEnabled(false);
            chcRespeitarPlanoContaProdutoIpiDev.setReadOnly();
            chcRespeitarPlanoContaProdutoIpiDev.setSelected(false);
        }
    }

    /**
     * Governed by planoContaIpiCredor.
     */
    private void habilitaPCProdutoIpiCredor() {
        if (planoContaIpiCredor == null) {
            chcRespeitarPlanoContaProdutoIpiCred.setEnabled(true);
            chcRespeitarPlanoContaProdutoIpiCred.setReadWrite();
        } else {
            chcRespeitarPlanoContaProdutoIpiCred.setEnabled(false);
            chcRespeitarPlanoContaProdutoIpiCred.setReadOnly();
            chcRespeitarPlanoContaProdutoIpiCred.setSelected(false);
        }
    }

    /**
     * Governed by planoContaIcmsStDevedor.
     */
    private void habilitaPCProdutoIcmsStDevedor() {
        if (planoContaIcmsStDevedor == null) {
            chcRespeitarPlanoContaProdutoIcmsStDev.setEnabled(true);
            chcRespeitarPlanoContaProdutoIcmsStDev.setReadWrite();
        } else {
            chcRespeitarPlanoContaProdutoIcmsStDev.setEnabled(false);
            chcRespeitarPlanoContaProdutoIcmsStDev.setReadOnly();
            chcRespeitarPlanoContaProdutoIcmsStDev.setSelected(false);
        }
    }

    /**
     * Governed by planoContaIcmsStCredor.
     */
    private void habilitaPCProdutoIcmsStCredor() {
        if (planoContaIcmsStCredor == null) {
            chcRespeitarPlanoContaProdutoIcmsStCred.setEnabled(true);
            chcRespeitarPlanoContaProdutoIcmsStCred.setReadWrite();
        } else {
            chcRespeitarPlanoContaProdutoIcmsStCred.setEnabled(false);
            chcRespeitarPlanoContaProdutoIcmsStCred.setReadOnly();
            chcRespeitarPlanoContaProdutoIcmsStCred.setSelected(false);
        }
    }

    /**
     * Governed by planoContaIssDevedora.
     */
    private void habilitaPCProdutoIssDevedor() {
        if (planoContaIssDevedora == null) {
            chcRespeitarPlanoContaProdutoIssDev.setEnabled(true);
            chcRespeitarPlanoContaProdutoIssDev.setReadWrite();
        } else {
            chcRespeitarPlanoContaProdutoIssDev.setEnabled(false);
            chcRespeitarPlanoContaProdutoIssDev.setReadOnly();
            chcRespeitarPlanoContaProdutoIssDev.setSelected(false);
        }
    }

    /**
     * Governed by planoContaIssCredora.
     */
    private void habilitaPCProdutoIssCredor() {
        if (planoContaIssCredora == null) {
            chcRespeitarPlanoContaProdutoIssCred.setEnabled(true);
            chcRespeitarPlanoContaProdutoIssCred.setReadWrite();
        } else {
            chcRespeitarPlanoContaProdutoIssCred.setEnabled(false);
            chcRespeitarPlanoContaProdutoIssCred.setReadOnly();
            chcRespeitarPlanoContaProdutoIssCred.setSelected(false);
        }
    }

    /**
     * IRRF has a single account rather than a debit/credit pair, so it has one toggle.
     */
    private void habilitaPCProdutoIrrf() {
        if (planoContaIrrf == null) {
            chcRespeitarPlanoContaProdutoIrrf.setEnabled(true);
            chcRespeitarPlanoContaProdutoIrrf.setReadWrite();
        } else {
            chcRespeitarPlanoContaProdutoIrrf.setEnabled(false);
            chcRespeitarPlanoContaProdutoIrrf.setReadOnly();
            chcRespeitarPlanoContaProdutoIrrf.setSelected(false);
        }
    }

    /**
     * Single INSS account, with one toggle.
     */
    private void habilitaPCProdutoInss() {
        if (planoContaInss == null) {
            chcRespeitarPlanoContaProdutoInss.setEnabled(true);
            chcRespeitarPlanoContaProdutoInss.setReadWrite();
        } else {
            chcRespeitarPlanoContaProdutoInss.setEnabled(false);
            chcRespeitarPlanoContaProdutoInss.setReadOnly();
            chcRespeitarPlanoContaProdutoInss.setSelected(false);
        }
    }

    /**
     * Single RAT account, with one toggle.
     */
    private void habilitaPCProdutoRat() {
        if (planoContaRat == null) {
            chcRespeitarPlanoContaProdutoRat.setEnabled(true);
            chcRespeitarPlanoContaProdutoRat.setReadWrite();
        } else {
            chcRespeitarPlanoContaProdutoRat.setEnabled(false);
            chcRespeitarPlanoContaProdutoRat.setReadOnly();
            chcRespeitarPlanoContaProdutoRat.setSelected(false);
        }
    }
    
    private void habilitaPCProdutoSenar() {
        if (planoContaRat == null) {
            chcRespeitarPlanoContaProdutoSenar.setEnabled(true);
            chcRespeitarPlanoContaProdutoSenar.setReadWrite();
        } else {
            chcRespeitarPlanoContaProdutoSenar.setEnabled(false);
            chcRespeitarPlanoContaProdutoSenar.setReadOnly();
            chcRespeitarPlanoContaProdutoSenar.setSelected(false);
        }
    }    

    /**
     * Governed by planoContaFunrural.
     */
    private void habilitaPCProdutoFunrural() {
        if (planoContaFunrural == null) {
            chcRespeitarPlanoContaProdutoFunrural.setEnabled(true);
            chcRespeitarPlanoContaProdutoFunrural.setReadWrite();
        } else {
            chcRespeitarPlanoContaProdutoFunrural.setEnabled(false);
            chcRespeitarPlanoContaProdutoFunrural.setReadOnly();
            chcRespeitarPlanoContaProdutoFunrural.setSelected(false);
        }
    }

    /**
     * Governed by planoContaLei10833.
     */
    private void habilitaPCProdutoLei10833() {
        if (planoContaLei10833 == null) {
            chcRespeitarPlanoContaProdutoLei10833.setEnabled(true);
            chcRespeitarPlanoContaProdutoLei10833.setReadWrite();
        } else {
            chcRespeitarPlanoContaProdutoLei10833.setEnabled(false);
            chcRespeitarPlanoContaProdutoLei10833.setReadOnly();
            chcRespeitarPlanoContaProdutoLei10833.setSelected(false);
        }
    }

    /**
     * Governed by planoContaContSocial.
     */
    private void habilitaPCProdutoContSocial() {
        if (planoContaContSocial == null) {
            chcRespeitarPlanoContaProdutoContSoc.setEnabled(true);
            chcRespeitarPlanoContaProdutoContSoc.setReadWrite();
        } else {
            chcRespeitarPlanoContaProdutoContSoc.setEnabled(false);
            chcRespeitarPlanoContaProdutoContSoc.setReadOnly();
            chcRespeitarPlanoContaProdutoContSoc.setSelected(false);
        }
    }

    /**
     * Governed by planoContaDifAliquota.
     */
    private void habilitaPCProdutoDifAliq() {
        if (planoContaDifAliquota == null) {
            chcRespeitarPlanoContaProdutoDifAliq.setEnabled(true);
            chcRespeitarPlanoContaProdutoDifAliq.setReadWrite();
        } else {
            chcRespeitarPlanoContaProdutoDifAliq.setEnabled(false);
            chcRespeitarPlanoContaProdutoDifAliq.setReadOnly();
            chcRespeitarPlanoContaProdutoDifAliq.setSelected(false);
        }
    }

    /**
     * Governed by planoContaSestSenat.
     */
    private void habilitaPCProdutoSestSenat() {
        if (planoContaSestSenat == null) {
            chcRespeitarPlanoContaProdutoSestSenat.setEnabled(true);
            chcRespeitarPlanoContaProdutoSestSenat.setReadWrite();
        } else {
            chcRespeitarPlanoContaProdutoSestSenat.setEnabled(false);
            chcRespeitarPlanoContaProdutoSestSenat.setReadOnly();
            chcRespeitarPlanoContaProdutoSestSenat.setSelected(false);
        }
    }

    /**
     * Governed by planoContaOutros.
     */
    private void habilitaPCProdutoOutros() {
        if (planoContaOutros == null) {
            chcRespeitarPlanoContaProdutoOutros.setEnabled(true);
            chcRespeitarPlanoContaProdutoOutros.setReadWrite();
        } else {
            chcRespeitarPlanoContaProdutoOutros.setEnabled(false);
            chcRespeitarPlanoContaProdutoOutros.setReadOnly();
            chcRespeitarPlanoContaProdutoOutros.setSelected(false);
        }
    }
    
    /**
     * Governed by planoContaPisSt.
     */
    private void habilitaPCProdutoPisSt() {
        if (planoContaPisSt == null) {
            chcRespeitarPlanoContaProdutoPisSt.setEnabled(true);
            chcRespeitarPlanoContaProdutoPisSt.setReadWrite();
        } else {
            chcRespeitarPlanoContaProdutoPisSt.setEnabled(false);
            chcRespeitarPlanoContaProdutoPisSt.setReadOnly();
            chcRespeitarPlanoContaProdutoPisSt.setSelected(false);
        }
    }
    
    /**
     * Governed by planoContaCofinsSt.
     */
    private void habilitaPCProdutoCofinsSt() {
        if (planoContaCofinsSt == null) {
            chcRespeitarPlanoContaProdutoCofinsSt.setEnabled(true);
            chcRespeitarPlanoContaProdutoCofinsSt.setReadWrite();
        } else {
            chcRespeitarPlanoContaProdutoCofinsSt.setEnabled(false);
            chcRespeitarPlanoContaProdutoCofinsSt.setReadOnly();
            chcRespeitarPlanoContaProdutoCofinsSt.setSelected(false);
        }
    }

    /**
     * This is the inverse direction of the product toggles. Here the checkbox drives the account
     * field: choosing to respect the destination state's account clears and disables the fixed
     * DIFAL debit account.
     */
    private void habilitaPcUFIcmsDifalDevedor(){
        if (chcRespeitarPlanoContaUFIcmsDifalDevedor.isSelected()){
            // The current value is cleared before disabling, so a stale account cannot be
            // persisted alongside the "respect state" choice.
            pnlIcmsDifalDestinoDevedor.setAndShowCurrentObject(null);
            pnlIcmsDifalDestinoDevedor.setEnabled(false);
        } else {
            // Unticking only re-enables the field. It does not restore the previously cleared
            // account, so the user must pick it again.
            pnlIcmsDifalDestinoDevedor.setEnabled(true);
        }        
    }
    
    /**
     * Credit side of the DIFAL rule, with the same clear-then-disable order.
     */
    private void habilitaPcUFIcmsDifalCredor(){
        if (chcRespeitarPlanoContaUFIcmsDifalCredor.isSelected()){
            pnlIcmsDifalDestinoCredor.setAndShowCurrentObject(null);
            pnlIcmsDifalDestinoCredor.setEnabled(false);
        } else {
            pnlIcmsDifalDestinoCredor.setEnabled(true);
        }       
    }
    
    /**
     * Poverty fund debit. A ticked state option empties and locks the fixed account.
     */
    private void habilitaPcUFFundoPobrezaDevedor(){
        if (chcRespeitarPlanoContaUFFundoPobrezaDevedor.isSelected()){
            pnlFundoPobrezaDevedor.setAndShowCurrentObject(null);
            pnlFundoPobrezaDevedor.setEnabled(false);            
        } else {
            pnlFundoPobrezaDevedor.setEnabled(true);            
        }         
    }
    
    /**
     * Poverty fund credit, following the same rule as the debit side.
     */
    private void habilitaPcUFFundoPobrezaCredor(){
        if (chcRespeitarPlanoContaUFFundoPobrezaCredor.isSelected()){
            pnlFundoPobrezaCredor.setAndShowCurrentObject(null);
            pnlFundoPobrezaCredor.setEnabled(false);
        } else {
            pnlFundoPobrezaCredor.setEnabled(true);
        }        
    }
}
