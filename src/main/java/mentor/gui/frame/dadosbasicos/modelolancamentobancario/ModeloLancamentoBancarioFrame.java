/*
 * Edits a bank-posting model: a description plus the items kept in a child
 * ItemModeloLancamentoBancarioFrame panel. currentObjectToScreen hands the panel a copy of the
 * entity's items. screenToCurrentObject copies them back, links each item to the model and refills
 * the entity's collection. isValidBeforeSave then checks that result. The frame forwards
 * afterShow, clearScreen and newAction to the panel, which holds a back-reference set in the
 * constructor.
 */
package mentor.gui.frame.dadosbasicos.modelolancamentobancario;

import com.touchcomp.basementor.model.vo.ItemModeloLancBancario;
import com.touchcomp.basementor.model.vo.ModeloLancBancario;

import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

/**
 * Register of the bank posting models: a description and the items, each a debit or credit on an
 * accounting account with its management account and standard history, that a bank movement
 * (cheque clearing, third-party cheque settlement) posts when it uses the model.
 */
public class ModeloLancamentoBancarioFrame extends BasePanel {

    private ContatoLabel lblDescricao;
    private ContatoLabel lblIdentificador;
    private ItemModeloLancamentoBancarioFrame pnlItens;
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdentificador;

    public ModeloLancamentoBancarioFrame() {
        initComponents();
        // Must follow initComponents, which is where pnlItens is created.
        pnlItens.setModeloLancBancarioFrame(this);
    }

    private void initComponents() {
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        pnlItens = new ItemModeloLancamentoBancarioFrame();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        add(lblIdentificador, constraints(0, new Insets(5, 5, 0, 0)));
        add(txtIdentificador, constraints(1, new Insets(0, 5, 0, 0)));

        lblDescricao.setText("Descrição");
        add(lblDescricao, constraints(2, new Insets(3, 5, 0, 0)));
        txtDescricao.setDocument(new FixedLengthDocument(250));
        txtDescricao.setMinimumSize(new Dimension(450, 18));
        txtDescricao.setPreferredSize(new Dimension(450, 18));
        add(txtDescricao, constraints(3, new Insets(0, 5, 0, 0)));

        pnlItens.setBorder(BorderFactory.createTitledBorder("Itens do Modelo"));
        // Only the items panel fills and takes weight 1 both ways, so it absorbs all extra space
        // while the fields above keep their preferred sizes at the top-left.
        GridBagConstraints last = constraints(4, new Insets(5, 5, 0, 0));
        last.fill = GridBagConstraints.BOTH;
        last.weightx = 1.0;
        last.weighty = 1.0;
        add(pnlItens, last);
    }

    /**
     * Every component goes in grid column 0, one per row y, anchored top-left.
     */
    private GridBagConstraints constraints(int y, Insets insets) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = y;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = insets;
        return c;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        pnlItens.afterShow();
    }

    @Override
    public void currentObjectToScreen() {
        ModeloLancBancario vo = (ModeloLancBancario) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            // The panel works on a copy, so adding or removing rows there leaves the entity's
            // collection alone until screenToCurrentObject writes it back. first() positions on
            // the first item before the table is redrawn.
            pnlItens.setList(new ArrayList(vo.getItemModeloLancBancario()));
            pnlItens.first();
            pnlItens.updateTable();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Reuses the loaded entity so an update keeps its other fields; a new one is built when
        // nothing, or something else, is current.
        ModeloLancBancario vo = currentObject instanceof ModeloLancBancario ? (ModeloLancBancario) currentObject : new ModeloLancBancario();
        vo.setIdentificador(txtIdentificador.getLong());
        // Only a model without a company gets the logged one, so editing an existing model keeps
        // its original company.
        if (vo.getEmpresa() == null) {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        // Stored upper-cased; null text stays null.
        vo.setDescricao(txtDescricao.getText() != null ? txtDescricao.getText().toUpperCase() : null);
        List<ItemModeloLancBancario> itens = new ArrayList<>();
        for (Object o : pnlItens.getList()) {
            ItemModeloLancBancario item = (ItemModeloLancBancario) o;
            // Each item points back to this model before it is put in the model's collection.
            item.setModeloLancBancario(vo);
            itens.add(item);
        }
        // The collection is cleared and refilled in place instead of being swapped, so the entity
        // keeps the same collection object. Items removed in the panel drop out, and new ones come
        // in.
        vo.getItemModeloLancBancario().clear();
        vo.getItemModeloLancBancario().addAll(itens);
        currentObject = vo;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        pnlItens.setList(new ArrayList());
        pnlItens.clearScreen();
        pnlItens.updateTable();
    }

    @Override
    public void newAction() throws ExceptionService {
        // A new model starts with an empty item list.
        pnlItens.setList(new ArrayList());
        pnlItens.updateTable();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads currentObject, so screenToCurrentObject must run first; with no object the check
        // fails without a message.
        ModeloLancBancario vo = (ModeloLancBancario) currentObject;
        if (vo == null) {
            return false;
        }
        if (!TextValidation.validateRequired(vo.getDescricao())) {
            DialogsHelper.showError("Campo Descrição é Obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }
        if (vo.getItemModeloLancBancario().isEmpty()) {
            DialogsHelper.showError("Informe ao menos um item do modelo!");
            return false;
        }
        // Needs at least one item with debCred 0 and one with debCred 1. For example, items coded
        // 0,0 fail and items coded 0,1 pass. Any other code counts toward neither.
        boolean debito = vo.getItemModeloLancBancario().stream().anyMatch(i -> Short.valueOf((short) 0).equals(i.getDebCred()));
        boolean credito = vo.getItemModeloLancBancario().stream().anyMatch(i -> Short.valueOf((short) 1).equals(i.getDebCred()));
        if (!debito || !credito) {
            DialogsHelper.showError("O modelo precisa de ao menos um item a débito e um a crédito!");
            return false;
        }
        return true;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getModeloLancBancarioDAO();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }
}
