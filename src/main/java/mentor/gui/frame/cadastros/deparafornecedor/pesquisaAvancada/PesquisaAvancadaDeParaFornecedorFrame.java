/*
 * Builds a Swing search panel of seven checkbox and entity-field filter pairs plus a Buscar
 * button, which loads DeParaFornecedor records into a DeParaFornecedorFrame. The constructor
 * creates the widgets, registers each field with its checkbox, gives each field its DAO, then
 * empties the target frame's list and screen. A click runs the search on ThreadExecuteWithWait.
 * validarBusca stops it when a ticked filter has no selection; otherwise every flag and entity
 * goes to ServiceDeParaFornecedorImpl. A non-empty result replaces the target frame's list, shows
 * its first element and disposes the RelatoriosBaseFrame; an empty one only shows an info dialog.
 */
package mentor.gui.frame.cadastros.deparafornecedor.pesquisaAvancada;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.DeParaFornecedor;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.deparafornecedor.ServiceDeParaFornecedorImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.cadastros.deparafornecedor.DeParaFornecedorFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;

import mentorcore.dao.CoreDAOFactory;

/**
 * Holds two outside references, the frame that receives results and the window closed after a
 * successful search, and owns the fourteen filter widgets.
 */
public class PesquisaAvancadaDeParaFornecedorFrame extends JPanel {

    private final static TLogger logger = TLogger.get(PesquisaAvancadaDeParaFornecedorFrame.class);
    /**
     * Target frame for results; its list is emptied when this panel is built and replaced only
     * when a search finds at least one record.
     */
    private DeParaFornecedorFrame deParaFreme;
    /**
     * Window disposed after a non-empty search result; it is left open on an empty result, on a
     * validation failure and on an error.
     */
    private RelatoriosBaseFrame baseRel;
    /**
     * Inner panel holding every filter row and the button; it sits in the top-left cell of this
     * panel.
     */
    private ContatoPanel base;
    private ContatoButton btnBuscar;
    /**
     * Each checkbox pairs with the search field of the same suffix; validarBusca reads it through
     * isSelected and the search sends it to the service through isSelectedFlag.
     */
    private ContatoCheckBox chkFiltrarCentroEstoque;
    private ContatoCheckBox chkFiltrarEmpresa;
    private ContatoCheckBox chkFiltrarForncedor;
    private ContatoCheckBox chkFiltrarNaturezaOperacaoEntrada;
    private ContatoCheckBox chkFiltrarNaturezaOperacaoSaida;
    private ContatoCheckBox chkFiltrarProdutoEntrada;
    private ContatoCheckBox chkFiltrarProdutoSaida;
    /**
     * Each search field supplies its selected entity through getCurrentObject; validarBusca
     * compares that value with null to decide whether a ticked filter is filled in.
     */
    private SearchEntityFrame pnlCentroEstoque;
    private SearchEntityFrame pnlEmpresa;
    private SearchEntityFrame pnlFornecedor;
    private SearchEntityFrame pnlNaturezaOperacaoEntrada;
    private SearchEntityFrame pnlNaturezaOperacaoSaida;
    private SearchEntityFrame pnlProdutoEntrada;
    private SearchEntityFrame pnlProdutoSaida;

    /**
     * initComponents must run first, because initFilds and initDAOs call methods on the widgets it
     * creates and would otherwise hit null fields.
     */
    public PesquisaAvancadaDeParaFornecedorFrame(DeParaFornecedorFrame deParaFrame, RelatoriosBaseFrame base) {

        initComponents();
        initFilds();
        initDAOs();
        deParaFreme = deParaFrame;
        // The target frame's list and screen are cleared as soon as this panel is built, before
        // any search has run.
        deParaFreme.getList().clear();
        deParaFreme.clearScreen();
        baseRel = base;
    }

    /**
     * Registers each search field with its checkbox through addComponentToControlVisibility, one
     * field per checkbox, matched by suffix.
     */
    private void initFilds() {

        chkFiltrarCentroEstoque.addComponentToControlVisibility(pnlCentroEstoque);
        chkFiltrarEmpresa.addComponentToControlVisibility(pnlEmpresa);
        chkFiltrarForncedor.addComponentToControlVisibility(pnlFornecedor);
        chkFiltrarNaturezaOperacaoEntrada.addComponentToControlVisibility(pnlNaturezaOperacaoEntrada);
        chkFiltrarNaturezaOperacaoSaida.addComponentToControlVisibility(pnlNaturezaOperacaoSaida);
        chkFiltrarProdutoEntrada.addComponentToControlVisibility(pnlProdutoEntrada);
        chkFiltrarProdutoSaida.addComponentToControlVisibility(pnlProdutoSaida);
        
    }

    /**
     * Gives each search field the DAO it looks entities up from. Centro estoque and fornecedor
     * come from CoreDAOFactory and the rest from DAOFactory; the entrada and saída fields of a
     * pair use the same kind of DAO and differ only in what the user picks.
     */
    private void initDAOs() {
        pnlCentroEstoque.setBaseDAO(CoreDAOFactory.getInstance().getDAOCentroEstoque());
        pnlEmpresa.setBaseDAO(DAOFactory.getInstance().getEmpresaDAO());
        pnlFornecedor.setBaseDAO(CoreDAOFactory.getInstance().getDAOFornecedor());
        pnlNaturezaOperacaoEntrada.setBaseDAO(DAOFactory.getInstance().getNaturezaOperacaoDAO());
        pnlNaturezaOperacaoSaida.setBaseDAO(DAOFactory.getInstance().getNaturezaOperacaoDAO());
        pnlProdutoEntrada.setBaseDAO(DAOFactory.getInstance().getProdutoDAO());
        pnlProdutoSaida.setBaseDAO(DAOFactory.getInstance().getProdutoDAO());
    }

    /**
     * Rows in base alternate between a checkbox on an even gridy, anchored top-left, and its
     * search field on the next odd gridy, from 0 to 13; the button takes row 14.
     */
    private void initComponents() {

        base = new ContatoPanel();
        chkFiltrarCentroEstoque = new ContatoCheckBox();
        pnlCentroEstoque = new SearchEntityFrame();
        chkFiltrarEmpresa = new ContatoCheckBox();
        pnlEmpresa = new SearchEntityFrame();
        chkFiltrarForncedor = new ContatoCheckBox();
        pnlFornecedor = new SearchEntityFrame();
        chkFiltrarNaturezaOperacaoEntrada = new ContatoCheckBox();
        pnlNaturezaOperacaoEntrada = new SearchEntityFrame();
        chkFiltrarNaturezaOperacaoSaida = new ContatoCheckBox();
        pnlNaturezaOperacaoSaida = new SearchEntityFrame();
        chkFiltrarProdutoEntrada = new ContatoCheckBox();
        pnlProdutoEntrada = new SearchEntityFrame();
        chkFiltrarProdutoSaida = new ContatoCheckBox();
        pnlProdutoSaida = new SearchEntityFrame();
        btnBuscar = new ContatoButton();

        // Minimum and preferred size are both fixed at 1200 by 800.
        setMinimumSize(new Dimension(1200, 800));
        setPreferredSize(new Dimension(1200, 800));
        setLayout(new GridBagLayout());

        chkFiltrarCentroEstoque.setText("Filtrar Centro Estoque");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        base.add(chkFiltrarCentroEstoque, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        base.add(pnlCentroEstoque, gridBagConstraints);

        chkFiltrarEmpresa.setText("Filtrar Empresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        base.add(chkFiltrarEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        base.add(pnlEmpresa, gridBagConstraints);

        chkFiltrarForncedor.setText("Filtrar Fornecedor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        base.add(chkFiltrarForncedor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        base.add(pnlFornecedor, gridBagConstraints);

        chkFiltrarNaturezaOperacaoEntrada.setText("Filtrar Natureza Operação (Entrada)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        base.add(chkFiltrarNaturezaOperacaoEntrada, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        base.add(pnlNaturezaOperacaoEntrada, gridBagConstraints);

        chkFiltrarNaturezaOperacaoSaida.setText("Filtrar Natureza Operação (Saída)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        base.add(chkFiltrarNaturezaOperacaoSaida, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        base.add(pnlNaturezaOperacaoSaida, gridBagConstraints);

        chkFiltrarProdutoEntrada.setText("Filtrar Produto Entrada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        base.add(chkFiltrarProdutoEntrada, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        base.add(pnlProdutoEntrada, gridBagConstraints);

        chkFiltrarProdutoSaida.setText("Filtrar Produto Saída");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        base.add(chkFiltrarProdutoSaida, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        base.add(pnlProdutoSaida, gridBagConstraints);

        btnBuscar.setText("Buscar");
        // Because the listener handles mouseClicked, only a mouse click starts the search;
        // activating the button from the keyboard produces no mouse event and does nothing.
        btnBuscar.addMouseListener(new MouseAdapter() {

            public void mouseClicked(MouseEvent evt) {
                btnBuscarMouseClicked(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.weighty = 1.0;
        base.add(btnBuscar, gridBagConstraints);

        // base goes into cell 0,0 of this panel, anchored NORTHWEST, with internal padding of 275
        // by 31 and 3-pixel insets above and below.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 275;
        gridBagConstraints.ipady = 31;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 3, 0);
        add(base, gridBagConstraints);
    }

    /**
     * The search runs through ThreadExecuteWithWait with a wait message. Any Throwable from the
     * search is logged here and shown to the user as an error dialog.
     */
    private void btnBuscarMouseClicked(MouseEvent evt) {

        ExecuteWithWait e = new ExecuteWithWait() {

            public void execute() {
                try {
                    // A validation failure or an empty result returns normally after showing its
                    // own dialog, so only exceptions reach the catch below, including a
                    // NullPointerException if the service returns null.
                    buscarDeParaForncedor();
                } catch (Throwable ex) {
                    Logger.getLogger(PesquisaAvancadaDeParaFornecedorFrame.class.getName()).log(Level.SEVERE, null, ex);
                    DialogsHelper.showError("Erro ao buscar DePara Fornecedor.");
                }
            }
        };
        ThreadExecuteWithWait.execute(e, "Buscando DePara Forncedor...");
    }

    /**
     * The entity of every filter is sent whether or not its checkbox is ticked, so an unticked
     * filter can still carry an earlier selection. The Short flag beside it is the only per-filter
     * sign of whether the user ticked it.
     */
    private void buscarDeParaForncedor() throws Throwable {
        if (!validarBusca()) {
            return;
        }

        Short filtrarCentroEstoque = chkFiltrarCentroEstoque.isSelectedFlag();
        CentroEstoque centroEstoque = (CentroEstoque) pnlCentroEstoque.getCurrentObject();
        Short filtrarEmpresa = chkFiltrarEmpresa.isSelectedFlag();
        Empresa empresa = (Empresa) pnlEmpresa.getCurrentObject();
        Short filtrarFornecedor = chkFiltrarForncedor.isSelectedFlag();
        Fornecedor fornecedor = (Fornecedor) pnlFornecedor.getCurrentObject();
        Short filtrarNaturezaOperacaoEntrada = chkFiltrarNaturezaOperacaoEntrada.isSelectedFlag();
        NaturezaOperacao naturezaOpEntrada = (NaturezaOperacao) pnlNaturezaOperacaoEntrada.getCurrentObject();
        Short filtrarNaturezaOperacaoSaida = chkFiltrarNaturezaOperacaoSaida.isSelectedFlag();
        NaturezaOperacao naturezaOpSaida = (NaturezaOperacao) pnlNaturezaOperacaoSaida.getCurrentObject();
        Short filtrarProdutoEntrada = chkFiltrarProdutoEntrada.isSelectedFlag();
        Produto produtoEntrada = (Produto) pnlProdutoEntrada.getCurrentObject();
        Short filtrarProdutoSaida = chkFiltrarProdutoSaida.isSelectedFlag();
        Produto produtoSaida = (Produto) pnlProdutoSaida.getCurrentObject();

        // The service is looked up from Context on every search. Arguments go as flag-then-entity
        // pairs in display order. The two NaturezaOperacao pairs share types, as do the two
        // Produto pairs, so swapping entrada and saída would still compile and would silently
        // query the wrong side.
        ServiceDeParaFornecedorImpl service = Context.get(ServiceDeParaFornecedorImpl.class);
        List<DeParaFornecedor> list = service.findBuscaAvancadaDeParaFornecedor(
                filtrarCentroEstoque, centroEstoque, filtrarEmpresa, empresa, filtrarFornecedor, fornecedor, filtrarNaturezaOperacaoEntrada, naturezaOpEntrada,
                filtrarNaturezaOperacaoSaida, naturezaOpSaida, filtrarProdutoEntrada, produtoEntrada, filtrarProdutoSaida, produtoSaida);
        if (list.isEmpty()) {
            DialogsHelper.showInfo("Nenhum DePara Fornecedor Encontrado");
        } else {
            // setCurrentObject must come before currentObjectToScreen, which renders whatever
            // object is current. Example: three records found gives a list of three with the first
            // one displayed.
            deParaFreme.setList(list);
            deParaFreme.setCurrentObject(list.get(0));
            deParaFreme.currentObjectToScreen();
            // The window closes only after the target frame has been filled.
            baseRel.dispose();
        }
    }

    /**
     * Checks the filters in display order and stops at the first ticked one with no selection,
     * showing one error and moving focus to that field. Example: Empresa and Fornecedor both
     * ticked and both empty shows only "Informe a Empresa." and focuses pnlEmpresa.
     */
    private boolean validarBusca() {
        if (chkFiltrarCentroEstoque.isSelected() && ToolMethods.isEquals(pnlCentroEstoque.getCurrentObject(), null)) {
            DialogsHelper.showError("Informe o Centro Estoque.");
            pnlCentroEstoque.requestFocus();
            return false;
        }

        if (chkFiltrarEmpresa.isSelected() && ToolMethods.isEquals(pnlEmpresa.getCurrentObject(), null)) {
            DialogsHelper.showError("Informe a Empresa.");
            pnlEmpresa.requestFocus();
            return false;
        }

        if (chkFiltrarForncedor.isSelected() && ToolMethods.isEquals(pnlFornecedor.getCurrentObject(), null)) {
            DialogsHelper.showError("Informe o Fornecedor.");
            pnlFornecedor.requestFocus();
            return false;
        }

        if (chkFiltrarNaturezaOperacaoEntrada.isSelected() && ToolMethods.isEquals(pnlNaturezaOperacaoEntrada.getCurrentObject(), null)) {
            DialogsHelper.showError("Informe a Natureza Operação Entrada.");
            pnlNaturezaOperacaoEntrada.requestFocus();
            return false;
        }

        if (chkFiltrarNaturezaOperacaoSaida.isSelected() && ToolMethods.isEquals(pnlNaturezaOperacaoSaida.getCurrentObject(), null)) {
            DialogsHelper.showError("Informe a Natureza Operação Saída.");
            pnlNaturezaOperacaoSaida.requestFocus();
            return false;
        }

        if (chkFiltrarProdutoEntrada.isSelected() && ToolMethods.isEquals(pnlProdutoEntrada.getCurrentObject(), null)) {
            DialogsHelper.showError("Informe o Produto Entrada.");
            pnlProdutoEntrada.requestFocus();
            return false;
        }

        if (chkFiltrarProdutoSaida.isSelected() && ToolMethods.isEquals(pnlProdutoSaida.getCurrentObject(), null)) {
            DialogsHelper.showError("Informe o Produto Saída.");
            pnlProdutoSaida.requestFocus();
            return false;
        }
        // Also reached when no checkbox is ticked, so the search then runs with every flag off.
        return true;
    }
}
