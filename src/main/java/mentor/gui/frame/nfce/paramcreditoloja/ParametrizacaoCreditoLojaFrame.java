/*
 * A Swing form for the single store-credit parametrization record (ParamCreditoLoja) of the
 * logged-in company, with an editable table of its items. On afterShow it looks up the company's
 * existing record and shows it, and newAction refuses to create a second one, so at most one
 * record per company is made through this screen. screenToCurrentObject rebuilds the record from
 * the screen, always binds it to the logged-in company and links each table item back to it. Rows
 * can be added freely, but only rows not yet saved can be removed, and deleting the record itself
 * is refused.
 */
package mentor.gui.frame.nfce.paramcreditoloja;

import com.touchcomp.basementor.model.vo.ItemParamCreditoLoja;
import com.touchcomp.basementor.model.vo.ParamCreditoLoja;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.nfce.paramcreditoloja.model.ItemParamCreditoLojaColumnModel;
import mentor.gui.frame.nfce.paramcreditoloja.model.ItemParamCreditoLojaTableModel;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class ParametrizacaoCreditoLojaFrame extends BasePanel {

    /**
     * Update timestamp of the loaded record, carried into the rebuilt record so the save keeps it;
     * clearScreen sets it to null for a new record.
     */
    private Timestamp dataAtualizacao;
    private TLogger logger = TLogger.get(this.getClass());
    private ContatoSearchButton btnPesquisarCategoriaPessoa;
    private ContatoDeleteButton btnRemoverCategoriaPessoa;
    private ContatoPanel contatoPanel22;
    private JScrollPane jScrollPane5;
    private ContatoLabel lblIdentificador;
    private ContatoPanel pnlNaturezaOperacao2;
    private ContatoTable tblItens;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;

    /**
     * initTable must run after initComponents, because it replaces the placeholder table model set
     * there with the item model.
     */
    public ParametrizacaoCreditoLojaFrame() {
        initComponents();
        initTable();
    }

    /**
     * The identifier, registration date and company fields are read-only; the items table and its
     * add/remove buttons are the only editable part.
     */
    private void initComponents() {

        lblIdentificador = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        pnlNaturezaOperacao2 = new ContatoPanel();
        jScrollPane5 = new JScrollPane();
        tblItens = new ContatoTable();
        contatoPanel22 = new ContatoPanel();
        btnPesquisarCategoriaPessoa = new ContatoSearchButton();
        btnRemoverCategoriaPessoa = new ContatoDeleteButton();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        txtIdentificador.setToolTipText("Natureza da Operação");
        txtIdentificador.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data em que foi efetuado o cadastro");
        txtDataCadastro.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 21;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setToolTipText("Empresa em que foi efetuado o cadastro");
        txtEmpresa.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 22;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(txtEmpresa, gridBagConstraints);

        jScrollPane5.setMinimumSize(new Dimension(452, 402));

        // Placeholder four-column model; initTable replaces it before the panel is used.
        tblItens.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane5.setViewportView(tblItens);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlNaturezaOperacao2.add(jScrollPane5, gridBagConstraints);

        btnPesquisarCategoriaPessoa.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarCategoriaPessoaActionPerformed(evt);
            }
        });
        contatoPanel22.add(btnPesquisarCategoriaPessoa, new GridBagConstraints());

        btnRemoverCategoriaPessoa.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRemoverCategoriaPessoaActionPerformed(evt);
            }
        });
        contatoPanel22.add(btnRemoverCategoriaPessoa, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        pnlNaturezaOperacao2.add(contatoPanel22, gridBagConstraints);

        // The items panel spans the full width and carries weight 1.0 on both axes, so it takes
        // all space below the header row.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 33;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(7, 0, 0, 0);
        add(pnlNaturezaOperacao2, gridBagConstraints);
    }

    private void btnPesquisarCategoriaPessoaActionPerformed(ActionEvent evt) {
        adicionarItem();
    }

    private void btnRemoverCategoriaPessoaActionPerformed(ActionEvent evt) {
        removerItem();
    }

    /**
     * Appends a blank item with a null identifier, so it can still be removed with removerItem
     * until it is saved.
     */
    private void adicionarItem() {
        ItemParamCreditoLoja i = new ItemParamCreditoLoja();
        tblItens.addRow(i);
    }

    /**
     * Removes only selected rows whose identifier is null, meaning rows not yet saved; saved rows
     * are kept without notice. For example, with three rows selected of which two are saved, only
     * the one new row is removed. It removes them from the table's object list directly and
     * repaints so the view matches.
     */
    private void removerItem() {
        List<ItemParamCreditoLoja> emails = tblItens.getSelectedObjects();
        List<ItemParamCreditoLoja> toRemove = new LinkedList<ItemParamCreditoLoja>();
        for (ItemParamCreditoLoja em : emails) {
            if (em.getIdentificador() == null) {
                toRemove.add(em);
            }
        }
        tblItens.getObjects().removeAll(toRemove);
        tblItens.repaint();
    }

    @Override
    public void currentObjectToScreen() {
        // With no record, as when afterShow finds none, the widgets are left as they were.
        ParamCreditoLoja vo = (ParamCreditoLoja) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setText(vo.getEmpresa().toString());
            dataAtualizacao = vo.getDataAtualizacao();
            // Adds the record's items to the table rows.
            tblItens.addRows(vo.getItens(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // The company is always the logged-in one, whatever the company text field shows.
        ParamCreditoLoja vo = new ParamCreditoLoja();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setItens(tblItens.getObjects());
        // Each item gets a back-reference to the rebuilt parent, so the saved items point at the
        // record being saved and not at an earlier instance.
        for (Object ob : tblItens.getObjects()) {
            ItemParamCreditoLoja i = (ItemParamCreditoLoja) ob;
            i.setParamCreditoLoja(vo);
        }
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOParamCreditoLoja();
    }

    @Override
    public void getFirstFocus() {
        tblItens.requestFocus();
    }

    private void initTable() {
        // The null argument is passed to the item table model constructor.
        tblItens.setModel(new ItemParamCreditoLojaTableModel(null));
        tblItens.setColumnModel(new ItemParamCreditoLojaColumnModel());
        // Makes the table cells editable so item values can be typed in directly.
        tblItens.setReadWrite();
    }

    /**
     * Prepares a new record: today's date, no update timestamp and the logged-in company's name.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        dataAtualizacao = null;
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().toString());
    }

    @Override
    public void newAction() throws ExceptionService {
        // If a record already exists for the logged-in company, creating another is refused before
        // the base new action runs.
        Object o = getOpcoes();
        if (o != null) {
            throw new ExceptionService("Só pode haver um registro cadastrado.");
        }
        super.newAction();
    }

    private Object getOpcoes() throws ExceptionService {
        // Looks up the one record whose company is the logged-in company; null means none exists
        // yet.
        return Service.simpleFindByCriteriaUniqueResult(getDAO(), "empresa", StaticObjects.getLogedEmpresa(), 0);
    }

    /**
     * Loads the company's record, or null when there is none, into currentObject and displays it.
     * A lookup failure is logged and rethrown as FrameDependenceException with the cause's message
     * appended.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        try {
            setCurrentObject(getOpcoes());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar a parametrização cadastrada." + ex.getMessage());
        }
        callCurrentObjectToScreen();
    }

    @Override
    public void deleteMultipleAction() throws Exception {
        // Deleting several records at once is refused.
        throw new ExceptionService("Operação não permitida.");
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // Deleting the record is refused as well, so it can only be edited.
        throw new ExceptionService("Operação não permitida. Pode ter sido migrado para a NFCe.");
    }
}
