/*
 * Edits a transfer between two stock centres. Two lookups over the stock-centre DAO pick the
 * origin and the destination. This panel listens to both and forwards each pick to the item panel,
 * which also receives the transfer date as its movement date. screenToCurrentObject rebuilds the
 * TransferenciaCentroEstoque from the fields, the lookups and the item panel's list, stamping each
 * grade with the transfer's date and company. isValidBeforeSave checks that rebuilt object for a
 * date, both centres and at least one item. currentObjectToScreen runs the other way, pushing the
 * centres, the date and the items back into the lookups and the item panel.
 */
package mentor.gui.frame.estoque.transferenciaestoque;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeItemTransfCentroEstoque;
import com.touchcomp.basementor.model.vo.ItemTransfCentroEstoque;
import com.touchcomp.basementor.model.vo.TransferenciaCentroEstoque;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

/**
 * Transfer between stock centres: the date, the origin and destination centres and its items
 * (product, grades and lots with the quantity moved), edited in the item panel, which takes the
 * centres and the date from here. The stock balance counts each grade out of its origin and into
 * its destination at the transfer's date.
 */
public class TransferenciaCentroEstoqueFrame extends BasePanel implements EntityChangedListener {

    private ContatoLabel lblDataCadastro;
    private ContatoLabel lblDataTransferencia;
    private ContatoLabel lblIdentificador;
    private SearchEntityFrame pnlOrigem;
    private SearchEntityFrame pnlDestino;
    private ItemTransferenciaEstoqueFrame pnlItens;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataTransferencia;
    private ContatoTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;

    /**
     * Identifier, registration date and company are read-only. Both lookups search stock centres
     * and report to this same listener, so objectChanged must tell them apart by clientProperty.
     */
    public TransferenciaCentroEstoqueFrame() {
        initComponents();
        txtIdentificador.setReadOnly();
        txtDataCadastro.setReadOnly();
        txtEmpresa.setReadOnly();
        pnlOrigem.setBaseDAO(DAOFactory.getInstance().getDAOCentroEstoque());
        pnlDestino.setBaseDAO(DAOFactory.getInstance().getDAOCentroEstoque());
        pnlOrigem.addEntityChangedListener(this);
        pnlDestino.addEntityChangedListener(this);
    }

    @Override
    public void currentObjectToScreen() {
        // The cast throws on any other type, and a null object leaves the screen untouched.
        TransferenciaCentroEstoque vo = (TransferenciaCentroEstoque) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtDataTransferencia.setCurrentDate(vo.getDataTransferencia());
            txtEmpresa.setText(vo.getEmpresa() != null ? vo.getEmpresa().toString() : null);
            pnlOrigem.setAndShowCurrentObject(vo.getOrigem());
            pnlDestino.setAndShowCurrentObject(vo.getDestino());
            // The item panel gets the loaded centres and date directly, before its list, so the
            // items it shows are paired with this transfer's header.
            pnlItens.setOrigem(vo.getOrigem());
            pnlItens.setDestino(vo.getDestino());
            pnlItens.setDatamovimento(vo.getDataTransferencia());
            pnlItens.setList(vo.getItemTransfCentroEstoque());
            pnlItens.first();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Reuses the loaded object, so fields not on this screen keep their values.
        TransferenciaCentroEstoque vo = currentObject instanceof TransferenciaCentroEstoque ? (TransferenciaCentroEstoque) currentObject : new TransferenciaCentroEstoque();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataTransferencia(txtDataTransferencia.getCurrentDate());
        // Either lookup may return null when nothing is chosen; isValidBeforeSave refuses that
        // case.
        vo.setOrigem((CentroEstoque) pnlOrigem.getCurrentObject());
        vo.setDestino((CentroEstoque) pnlDestino.getCurrentObject());
        // Only a transfer without a company gets the logged-in one; an existing company is kept.
        if (vo.getEmpresa() == null) {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        List<ItemTransfCentroEstoque> itens = new ArrayList<ItemTransfCentroEstoque>();
        for (Object o : pnlItens.getList()) {
            ItemTransfCentroEstoque item = (ItemTransfCentroEstoque) o;
            item.setTransfCentroEstoque(vo);
            // Each grade gets the header's date and company. The grade's origin is not set here;
            // GradeItemTransfEstTableModel sets it when a quantity is typed into the grade.
            for (GradeItemTransfCentroEstoque g : item.getGradeItemTransCentroEst()) {
                g.setDataTransferencia(vo.getDataTransferencia());
                g.setEmpresa(vo.getEmpresa());
            }
            itens.add(item);
        }
        // The copy is built before clear(), so the items survive even if the panel's list is the
        // same collection vo holds; vo keeps its own collection instance, which is refilled in
        // place.
        vo.getItemTransfCentroEstoque().clear();
        vo.getItemTransfCentroEstoque().addAll(itens);
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOTransferenciaEstoque();
    }

    @Override
    public void getFirstFocus() {
        txtDataTransferencia.requestFocus();
    }

    @Override
    public void clearScreen() {
        // super.clearScreen clears the fields; the item panel's list and its fields are cleared
        // separately.
        super.clearScreen();
        pnlItens.setList(new ArrayList());
        pnlItens.clearScreen();
    }

    @Override
    public void newAction() throws ExceptionService {
        // A new transfer gets today for both dates, the logged-in company, and an item panel dated
        // today with no items. The centre lookups are not touched here.
        txtDataCadastro.setCurrentDate(new Date());
        txtDataTransferencia.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().toString());
        pnlItens.setDatamovimento(new Date());
        pnlItens.setList(new ArrayList());
    }

    @Override
    public boolean isValidBeforeSave() {
        TransferenciaCentroEstoque vo = (TransferenciaCentroEstoque) currentObject;
        // Without an object this returns false and shows no message.
        if (vo == null) {
            return false;
        }
        // The checks run in order: date, then both centres, then items. The first failure shows
        // its message and returns false.
        if (vo.getDataTransferencia() == null) {
            ContatoDialogsHelper.showError("Informe a data da transferência.");
            txtDataTransferencia.requestFocus();
            return false;
        }
        if (vo.getOrigem() == null || vo.getDestino() == null) {
            ContatoDialogsHelper.showError("Informe os centros de estoque de origem e de destino.");
            // Focus goes to the origin lookup even when only the destination is missing.
            pnlOrigem.requestFocus();
            return false;
        }
        if (vo.getItemTransfCentroEstoque().isEmpty()) {
            ContatoDialogsHelper.showError("Informe ao menos um item na transferência.");
            return false;
        }
        return true;
    }

    /**
     * The centres chosen here are the ones the item panel offers its new items.
     */
    @Override
    public void objectChanged(Object changeObject, Object clientProperty) {
        // clientProperty tells which lookup changed, and any other value is ignored. The cast
        // assumes the lookup hands over a CentroEstoque or null, and null clears that centre in
        // the item panel.
        if (pnlOrigem.equals(clientProperty)) {
            pnlItens.setOrigem((CentroEstoque) changeObject);
        } else if (pnlDestino.equals(clientProperty)) {
            pnlItens.setDestino((CentroEstoque) changeObject);
        }
    }

    @Override
    public void objectFindChanged(Object changeObject, Object clientProperty) {
        // A centre picked through the search is forwarded exactly like one typed in.
        objectChanged(changeObject, clientProperty);
    }

    private void initComponents() {
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        lblDataCadastro = new ContatoLabel();
        txtDataCadastro = new ContatoDateTextField();
        lblDataTransferencia = new ContatoLabel();
        txtDataTransferencia = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        pnlOrigem = new SearchEntityFrame();
        pnlDestino = new SearchEntityFrame();
        pnlItens = new ItemTransferenciaEstoqueFrame();

        // Row 0 holds the labels and row 1 the fields, in columns 0 to 3. Rows 2 and 3 hold the
        // origin and destination lookups across all four columns, and row 4 holds the item panel,
        // which takes all extra space.
        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        add(lblIdentificador, constraints(0, 0, 1, new Insets(5, 5, 0, 0)));
        txtIdentificador.setMinimumSize(new Dimension(80, txtIdentificador.getPreferredSize().height));
        txtIdentificador.setPreferredSize(new Dimension(80, txtIdentificador.getPreferredSize().height));
        add(txtIdentificador, constraints(0, 1, 1, new Insets(0, 5, 0, 0)));
        lblDataCadastro.setText("Data Cadastro");
        add(lblDataCadastro, constraints(1, 0, 1, new Insets(5, 5, 0, 0)));
        add(txtDataCadastro, constraints(1, 1, 1, new Insets(0, 5, 0, 0)));
        lblDataTransferencia.setText("Data Transferência");
        add(lblDataTransferencia, constraints(2, 0, 1, new Insets(5, 5, 0, 0)));
        add(txtDataTransferencia, constraints(2, 1, 1, new Insets(0, 5, 0, 0)));
        txtEmpresa.setMinimumSize(new Dimension(300, 18));
        txtEmpresa.setPreferredSize(new Dimension(300, 18));
        add(txtEmpresa, constraints(3, 1, 1, new Insets(0, 5, 0, 0)));
        pnlOrigem.setBorder(BorderFactory.createTitledBorder("Centro de Estoque Origem"));
        add(pnlOrigem, constraints(0, 2, 4, new Insets(3, 5, 0, 0)));
        pnlDestino.setBorder(BorderFactory.createTitledBorder("Centro de Estoque Destino"));
        add(pnlDestino, constraints(0, 3, 4, new Insets(3, 5, 0, 0)));

        pnlItens.setBorder(BorderFactory.createTitledBorder("Itens"));
        GridBagConstraints c = constraints(0, 4, 4, new Insets(5, 5, 5, 5));
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        add(pnlItens, c);
    }

    /**
     * Anchors a component top-left at the given cell, span and insets, with no fill and zero
     * weight.
     */
    private static GridBagConstraints constraints(int x, int y, int width, Insets insets) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.gridwidth = width;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = insets;
        return c;
    }
}
