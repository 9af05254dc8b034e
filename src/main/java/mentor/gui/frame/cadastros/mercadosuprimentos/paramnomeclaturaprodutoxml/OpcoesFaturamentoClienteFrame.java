/*
 * Edits the single stored billing-options record: an "apply to all clients" flag plus a list of
 * product-naming entries, which are edited in an embedded ParamNomeclaturaProdutoXMLFrame.
 * afterShow loads the first stored record and shows it, and newAction refuses to start a new one
 * while any record exists, so the screen works on one record only. The constructor gives the
 * embedded panel a back reference so that its validation can read this panel's checkbox. On save,
 * screenToCurrentObject builds a fresh record from the fields and points each product entry back
 * to it, then isValidBeforeSave checks the entry count against the flag before handing off to the
 * embedded panel.
 */
package mentor.gui.frame.cadastros.mercadosuprimentos.paramnomeclaturaprodutoxml;

import com.touchcomp.basementor.model.vo.OpcoesFaturamentoCliente;
import com.touchcomp.basementor.model.vo.ParamNomeclaturaProdutoXML;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class OpcoesFaturamentoClienteFrame extends BasePanel {

    /**
     * Has no field on screen, so it is carried here: read in currentObjectToScreen, written back
     * in screenToCurrentObject and set to null in clearScreen.
     */
    private Timestamp dataAtualizacao;
    private TLogger logger = TLogger.get(this.getClass());
    private ContatoCheckBox chcAplicarTodoCliente;
    private ContatoLabel contatoLabel1;
    private ParamNomeclaturaProdutoXMLFrame pnlProdutos;
    private ContatoDateTextField txtDataCadastro;
    private ContatoLongTextField txtIdentificador;

    public OpcoesFaturamentoClienteFrame() {
        initComponents();
        // Has to come after initComponents, which creates pnlProdutos; without it the child panel
        // has no way to reach getAplicarTodoCliente when it validates.
        pnlProdutos.setOpcoesFaturamentoClienteFrame(this);
    }

    private void initComponents() {
        txtIdentificador = new ContatoLongTextField();
        chcAplicarTodoCliente = new ContatoCheckBox();
        contatoLabel1 = new ContatoLabel();
        pnlProdutos = new ParamNomeclaturaProdutoXMLFrame();
        txtDataCadastro = new ContatoDateTextField();
        setLayout(new java.awt.GridBagLayout());

        txtIdentificador.setReadOnly();
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        chcAplicarTodoCliente.setText("Aplicar a todos clientes ao emitir a Nota Fiscal");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(chcAplicarTodoCliente, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(pnlProdutos, gridBagConstraints);

        txtDataCadastro.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        add(txtDataCadastro, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        OpcoesFaturamentoCliente vo = (OpcoesFaturamentoCliente) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            // ordenarLista returns the list unchanged, so entries keep the order in which the
            // record holds them.
            pnlProdutos.setList(ordenarLista(vo.getProdutos()));
            pnlProdutos.first();
            chcAplicarTodoCliente.setSelectedFlag(vo.getAplicarTodoCliente());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on every call instead of editing the loaded one; the identifier is
        // copied only when it is positive, so an empty or zero field leaves it unset.
        OpcoesFaturamentoCliente vo = new OpcoesFaturamentoCliente();
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setAplicarTodoCliente(chcAplicarTodoCliente.isSelectedFlag());
        vo.setProdutos(pnlProdutos.getList());
        // Each entry's parent reference is pointed at this new object, since entries loaded
        // earlier still point at the old one.
        vo.getProdutos().forEach(item -> item.setOpcoesFaturamentoCliente(vo));
        this.currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOOpcoesFaturamentoCliente();
    }

    @Override
    public void getFirstFocus() {
        chcAplicarTodoCliente.requestFocus();
    }

    /**
     * Exposes the checkbox as a Short flag, which the product panel compares against 0 and 1.
     */
    public Short getAplicarTodoCliente() {
        return chcAplicarTodoCliente.isSelectedFlag();
    }

    @Override
    public void clearScreen() {
        dataAtualizacao = null;
        // The timestamp, date, identifier, checkbox and product list are all reset.
        txtDataCadastro.setCurrentDate(new Date());
        txtIdentificador.setLong(null);
        chcAplicarTodoCliente.setSelected(false);
        pnlProdutos.setList(new ArrayList());
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads currentObject, so screenToCurrentObject must run first; the entries are counted
        // from the panel, not from the object.
        OpcoesFaturamentoCliente vo = (OpcoesFaturamentoCliente) currentObject;
        List clientes = pnlProdutos.getList();
        if (clientes.isEmpty()) {
            DialogsHelper.showError("Necessário informar ao menos uma parametrização de produto!");
            return false;
        }

        // Example: with the flag at 1 and two entries, the save stops here; with one entry it goes
        // on to the panel's check, which then rejects a client on that entry.
        if (ToolMethods.isEquals(vo.getAplicarTodoCliente(), (short) 1) && clientes.size() > 1) {
            DialogsHelper.showError("Se a opção 'Aplicar a todos clientes ao emitir a nota fiscal' estiver selecionada, deve ser cadastrado apenas uma parametrização de produtos e não deverá ser informado o cliente!");
            return false;
        }
        return pnlProdutos.isValidBeforeSave();
    }

    @Override
    public void newAction() throws ExceptionService {
        // Any stored record at all blocks a new one, which keeps the table at a single row.
        List lista = Service.simpleFindAll(getDAO());
        if (lista != null && !lista.isEmpty()) {
            throw new ExceptionService("Só pode haver um registro cadastrado.");
        }
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            // Only the first result is shown; with newAction's rule there should be at most one.
            List lista = Service.simpleFindAll(getDAO());
            if (lista != null && !lista.isEmpty()) {
                this.currentObject = lista.get(0);
                this.callCurrentObjectToScreen();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            // The service message is added to the text of the dependence error, so the cause still
            // reaches the user.
            throw new FrameDependenceException("Erro ao pesquisar as opções de faturamento." + ex.getMessage());
        }
    }

    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();
        // Runs only if the parent's confirm returns without throwing.
        DialogsHelper.showInfo("Saia do sistema para que as alterações tenham efeito.");
    }

    private List ordenarLista(List<ParamNomeclaturaProdutoXML> produtos) {
        return produtos;
    }
}
