/*
 * Shows and edits one item of an agronomic prescription inside ReceitaAgronomicaFrame. The
 * product, identifier and quantity are read-only, so only the observation can be changed.
 * screenToCurrentObject copies the fields into the item; isValidBeforeSave requires a product. The
 * before-confirm and before-delete hooks ask the prescription screen set through setPnlReceita to
 * refresh its item table. clear and manageItens let that screen reset the panel or refresh the
 * toolbar for the item it loads.
 */
package mentor.gui.frame.agronegocio.receitaagronomica;

import com.touchcomp.basementor.model.vo.ItemReceitaAgronomica;
import com.touchcomp.basementor.model.vo.Produto;
import contato.controller.type.ContatoAfterDelete;
import contato.controller.type.ContatoBeforeConfirm;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoToolbarItens;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Item da receita agronomica (sub-recurso de ReceitaAgronomicaFrame): o produto vendido na nota,
 * a quantidade e a observacao que vai na receita. A tabela de itens da receita e atualizada a cada
 * item confirmado ou excluido.
 */
public class ItemReceitaAgronomicaFrame extends BasePanel implements ContatoControllerSubResourceInterface, ContatoBeforeConfirm, ContatoAfterDelete {

    /**
     * Stays null until setPnlReceita is called; until then, confirming or deleting refreshes
     * nothing.
     */
    private ReceitaAgronomicaFrame pnlReceita;
    private ContatoToolbarItens toolbarItens;
    private IdentificadorTextField txtIdentificador;
    private ProdutoSearchFrame pnlProduto;
    private ContatoDoubleTextField txtQuantidadeVendida;
    private ContatoTextArea txtObservacao;

    public ItemReceitaAgronomicaFrame() {
        initComponents();
        toolbarItens.setBasePanel(this);
        // Hiding the New button means items cannot be created from this panel.
        toolbarItens.getBtnNew().setVisible(false);
        pnlProduto.setReadOnly();
        txtIdentificador.setReadOnly();
        txtQuantidadeVendida.setReadOnly();
    }

    /**
     * Lays the components out in one GridBagLayout column: the toolbar in row 0, then label and
     * field pairs, with the product finder placed directly in row 6.
     */
    private void initComponents() {
        toolbarItens = new ContatoToolbarItens(this);
        txtIdentificador = new IdentificadorTextField();
        pnlProduto = new ProdutoSearchFrame();
        txtQuantidadeVendida = new ContatoDoubleTextField();
        txtObservacao = new ContatoTextArea();
        txtObservacao.setLineWrap(true);
        txtObservacao.setWrapStyleWord(true);
        txtObservacao.setRows(4);
        JScrollPane scrObservacao = new JScrollPane(txtObservacao);
        scrObservacao.setMinimumSize(new Dimension(500, 80));
        scrObservacao.setPreferredSize(new Dimension(500, 80));

        setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.anchor = GridBagConstraints.NORTHWEST;
        add(toolbarItens, c);
        addField("Identificador", txtIdentificador, 1);
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 6;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(3, 5, 0, 0);
        add(pnlProduto, c);
        addField("Quantidade Vendida", txtQuantidadeVendida, 3);
        addField("Observação", scrObservacao, 4);
        c = new GridBagConstraints();
        c.gridx = 0;
        // An empty label with weight in row 12 takes up the spare space and keeps the fields at
        // the top left.
        c.gridy = 12;
        c.weightx = 1.0;
        c.weighty = 1.0;
        add(new ContatoLabel(), c);
    }

    /**
     * Puts the label in row y*2+1 and the field in row y*2+2; for example, Observação with y=4
     * goes to rows 9 and 10. Empty rows between them take no space.
     */
    private void addField(String label, JComponent field, int y) {
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText(label);
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = y * 2 + 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(3, 5, 0, 0);
        add(lbl, c);
        // A scroll pane keeps its own 500x80 size; every other field is fixed at 120x18.
        if (!(field instanceof JScrollPane)) {
            field.setMinimumSize(new Dimension(120, 18));
            field.setPreferredSize(new Dimension(120, 18));
        }
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = y * 2 + 2;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(0, 5, 0, 0);
        add(field, c);
    }

    @Override
    public void currentObjectToScreen() {
        // With no current item, the fields keep what they show; clear empties them before nulling
        // the item.
        if (currentObject != null) {
            ItemReceitaAgronomica vo = (ItemReceitaAgronomica) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            pnlProduto.setAndShowCurrentObject(vo.getProduto());
            txtQuantidadeVendida.setDouble(vo.getQuantidadeVendida());
            txtObservacao.setText(vo.getObservacao());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Reuses the loaded item so its identifier and other fields survive, and creates a new one
        // only when there is none.
        ItemReceitaAgronomica vo = currentObject instanceof ItemReceitaAgronomica ? (ItemReceitaAgronomica) currentObject : new ItemReceitaAgronomica();
        vo.setProduto((Produto) pnlProduto.getCurrentObject());
        vo.setQuantidadeVendida(txtQuantidadeVendida.getDouble());
        vo.setObservacao(txtObservacao.getText());
        currentObject = vo;
    }

    @Override
    public boolean isValidBeforeSave() {
        // Only the product is required; the quantity and observation may be empty.
        ItemReceitaAgronomica vo = (ItemReceitaAgronomica) currentObject;
        if (vo.getProduto() == null) {
            DialogsHelper.showError("Primeiro, informe o Produto.");
            return false;
        }
        return true;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAO(ItemReceitaAgronomica.class);
    }

    @Override
    public void getFirstFocus() {
        // Focus goes to the observation because it is the only editable field.
        txtObservacao.requestFocus();
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

    /**
     * The prescription's item table is refreshed in the before-confirm hook, and the before-delete
     * hook does the same.
     */
    @Override
    public void confirmBeforeAction() throws Exception {
        atualizarTabelaReceita();
    }

    @Override
    public void deleteBeforeAction() throws Exception {
        atualizarTabelaReceita();
    }

    private void atualizarTabelaReceita() {
        if (pnlReceita != null) {
            pnlReceita.upgateTableItens();
        }
    }

    /**
     * Estado da barra de itens para o item carregado da tabela da receita.
     */
    public void manageItens() {
        // Setting the toolbar's own state again makes it redraw its buttons for the item that was
        // just loaded.
        toolbarItens.setState(toolbarItens.getState());
    }

    /**
     * Limpa o item mostrado, sem item corrente.
     */
    public void clear() {
        // The screen is emptied before the item is nulled, and the navigation buttons are then
        // updated for having no item.
        clearScreen();
        setCurrentObject(null);
        toolbarItens.manageItemNavigationButtons();
    }

    public void setPnlReceita(ReceitaAgronomicaFrame pnlReceita) {
        this.pnlReceita = pnlReceita;
    }
}
