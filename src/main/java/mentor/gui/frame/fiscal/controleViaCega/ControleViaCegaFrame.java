/*
 * Edits a ControleViaCega record: its identifier, registration date and company are shown
 * read-only, radio buttons choose inclusion or exclusion, and a table holds its
 * ItemControleViaCega rows. currentObjectToScreen fills the widgets and the table from a loaded
 * record, and screenToCurrentObject builds a new record from them and points each row back to it.
 * The Adicionar and Remover buttons send their events to this panel, which adds a row or deletes
 * the selected ones. The contador field carries the last sequence number between those calls.
 * Before saving, the type and every row are checked, and print opens a report for the shown
 * identifier.
 */
package mentor.gui.frame.fiscal.controleViaCega;

import com.touchcomp.basementor.model.vo.ControleViaCega;
import com.touchcomp.basementor.model.vo.ItemControleViaCega;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoConfirmButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.fiscal.controleViaCega.model.ItemControleViaCegaColumnModel;
import mentor.gui.frame.fiscal.controleViaCega.model.ItemControleViaCegaTableModel;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;

public class ControleViaCegaFrame extends BasePanel implements ActionListener {

    public ControleViaCegaFrame() {
        initComponents();
        // initTable must follow initComponents because it replaces the placeholder table model set
        // there. addEvent comes last because the buttons must already exist.
        initTable();
        addEvent();
    }
    /**
     * Last sequence number given to a row; it goes back to 1 on a new record and holds the last
     * number after rows are renumbered.
     */
    Short contador = 1;

    @Override
    public void currentObjectToScreen() {
        ControleViaCega vo = (ControleViaCega) currentObject;
        if (vo != null) {
            if (vo.getIdentificador() != null) {
                txtIdentificador.setText(vo.getIdentificador().toString());
            }

            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            // The company name is read through empresa and its pessoa, so a loaded record needs
            // both set.
            txtNomeEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            // Kept in a field because the widgets do not show it; screenToCurrentObject copies it
            // onto the rebuilt record.
            dataAtualizacao = vo.getDataAtualizacao();
            // A type of 1 means inclusion; any other value selects exclusion.
            if (vo.getTipo() == 1) {
                rdbInclusao.setSelected(true);
            } else {
                rdbExclusao.setSelected(true);
            }
            initializeObject(vo.getItemControleViaCega());
            tblItemControleViaCega.addRows(vo.getItemControleViaCega(), false);
            // contador becomes the highest sequence among the loaded rows, or 1 if none is higher.
            // With sequences 1, 2 and 5 it ends at 5, so the next added row gets 6. Rows with a
            // null sequence are ignored.
            contador = 1;
            for (Object o : tblItemControleViaCega.getObjects()) {
                Short seq = ((ItemControleViaCega) o).getSequencia();
                if (seq != null && seq > contador) {
                    contador = seq;
                }
            }
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new record is built on every call. An existing one keeps the company of the loaded
        // object, while one without an identifier takes the logged-in company.
        ControleViaCega vo = new ControleViaCega();
        if (txtIdentificador.getText() != null && txtIdentificador.getText().trim().length() > 0) {
            // The field is read-only and filled from a loaded identifier, so its text is expected
            // to be numeric here.
            vo.setIdentificador(new Long(txtIdentificador.getText()));
            vo.setEmpresa(((ControleViaCega) currentObject).getEmpresa());
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        // The type is saved as 1 for inclusion and 0 otherwise, matching the check in
        // currentObjectToScreen.
        vo.setTipo((rdbInclusao.isSelected()) ? (short) 1 : (short) 0);
        vo.setDataAtualizacao(dataAtualizacao);
        // A record with no registration date shown gets the current moment.
        if (txtDataCadastro.getCurrentDate() == null) {
            vo.setDataCadastro(new Date());
        } else {
            vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        }
        List lista = new ArrayList();
        for (Object o : tblItemControleViaCega.getObjects()) {
            ItemControleViaCega item = (ItemControleViaCega) o;
            // The row objects are the same ones held by the table. Each gets its back-reference
            // set to the record being built rather than the one loaded earlier.
            item.setControleViaCega(vo);
            lista.add(item);
        }
        vo.setItemControleViaCega(lista);
        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getControleViaCegaDAO();
    }

    @Override
    public void getFirstFocus() {
        rdbInclusao.requestFocus();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Both buttons share this listener, so the event source decides the action.
        if (e.getSource().equals(btnAdicionar)) {
            adicionarLinha();
        } else if (e.getSource().equals(btnRemover)) {
            removerLinha();
        }
    }

    private void initTable() {
        // The table starts with an empty list. The model object also serves as the listener for
        // the Pesquisar button column, so its class must implement ContatoButtonColumnListener or
        // the cast fails.
        tblItemControleViaCega.setModel(new ItemControleViaCegaTableModel(new ArrayList()));
        tblItemControleViaCega.setColumnModel(new ItemControleViaCegaColumnModel());
        tblItemControleViaCega.setReadWrite();
        tblItemControleViaCega.setDontController();
        ContatoButtonColumn bt = new ContatoButtonColumn(tblItemControleViaCega, 4, "Pesquisar");
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblItemControleViaCega.getModel());
        tblItemControleViaCega.setReadWrite();
    }

    private void adicionarLinha() {
        ItemControleViaCega item = new ItemControleViaCega();

        // On an empty table the row takes contador unchanged, which is 1 after newAction or after
        // every row was removed. Otherwise contador is raised first, so rows get 1, 2, 3 in turn.
        if ((tblItemControleViaCega.getObjects() == null) || (tblItemControleViaCega.getObjects().isEmpty())) {
            item.setSequencia(contador);
        } else {
            // The addition yields an int, so it is narrowed back to short before being stored.
            contador = (short) (contador.shortValue() + 1);
            item.setSequencia(contador);
        }
        tblItemControleViaCega.addRow(item);
    }

    private void removerLinha() {
        // Removal only happens when isAllowAction returns true.
        if (isAllowAction()) {
            if (((tblItemControleViaCega.getObjects().isEmpty()) || (tblItemControleViaCega.getObjects() == null))) {
                DialogsHelper.showError("Não existem Itens na Tabela para serem Removidos");
            } else {
                // Deleting leaves gaps, so the rows are renumbered. With rows 1, 2 and 3, removing
                // 2 gives 1 and 2, and contador ends at 2.
                tblItemControleViaCega.deleteSelectedRowsFromStandardTableModel();
                renomearSequencia(tblItemControleViaCega.getObjects());
            }
        }
    }
    private ContatoConfirmButton btnAdicionar;
    private ContatoDeleteButton btnRemover;
    private ContatoButtonGroup groupTipoSolicitacao;
    private ContatoLabel jLabel1;
    private JScrollPane jScrollPane1;
    private ContatoPanel pnlTipoSituacao;
    private ContatoRadioButton rdbExclusao;
    private ContatoRadioButton rdbInclusao;
    private ContatoTable tblItemControleViaCega;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtIdentificador;
    private ContatoTextField txtNomeEmpresa;

    private void initComponents() {

        groupTipoSolicitacao = new ContatoButtonGroup();
        jLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtNomeEmpresa = new ContatoTextField();
        pnlTipoSituacao = new ContatoPanel();
        rdbInclusao = new ContatoRadioButton();
        rdbExclusao = new ContatoRadioButton();
        jScrollPane1 = new JScrollPane();
        tblItemControleViaCega = new ContatoTable();
        btnAdicionar = new ContatoConfirmButton();
        btnRemover = new ContatoDeleteButton();

        setLayout(new GridBagLayout());

        jLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(jLabel1, gridBagConstraints);

        txtIdentificador.setToolTipText("Título");
        txtIdentificador.setMinimumSize(new Dimension(70, 18));
        txtIdentificador.setPreferredSize(new Dimension(70, 18));
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        txtDataCadastro.setReadOnly();
        txtDataCadastro.setToolTipText("Data em que foi efetuado o Cadastro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(0, 125, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        txtNomeEmpresa.setToolTipText("Empresa em que foi efetuado o Cadastro");
        txtNomeEmpresa.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        add(txtNomeEmpresa, gridBagConstraints);

        pnlTipoSituacao.setBorder(BorderFactory.createTitledBorder(null, "Tipo de Solicitação", TitledBorder.CENTER, TitledBorder.TOP));
        pnlTipoSituacao.setMinimumSize(new Dimension(150, 45));
        pnlTipoSituacao.setPreferredSize(new Dimension(150, 45));

        // The group makes the two radio buttons exclusive. Neither starts selected, which
        // isValidBeforeSave checks.
        groupTipoSolicitacao.add(rdbInclusao);
        rdbInclusao.setText("Inclusão");
        pnlTipoSituacao.add(rdbInclusao, new GridBagConstraints());

        groupTipoSolicitacao.add(rdbExclusao);
        rdbExclusao.setText("Exclusão");
        pnlTipoSituacao.add(rdbExclusao, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        add(pnlTipoSituacao, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(452, 402));

        // Placeholder model only; initTable replaces it with the item model right after
        // construction.
        tblItemControleViaCega.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        tblItemControleViaCega.setMinimumSize(new Dimension(600, 200));
        tblItemControleViaCega.setPreferredScrollableViewportSize(new Dimension(600, 200));
        tblItemControleViaCega.setPreferredSize(new Dimension(600, 200));
        jScrollPane1.setViewportView(tblItemControleViaCega);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.gridheight = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        btnAdicionar.setText("Adicionar");
        btnAdicionar.setMaximumSize(new Dimension(120, 20));
        btnAdicionar.setMinimumSize(new Dimension(120, 20));
        btnAdicionar.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(btnAdicionar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(btnRemover, gridBagConstraints);

    }

    @Override
    public boolean isValidBeforeSave() {
        // Catches a new record where neither radio button has been chosen yet.
        if (!rdbInclusao.isSelected() && !rdbExclusao.isSelected()) {
            DialogsHelper.showError("Informe se o Controle Via Cega é de Inclusão ou Exclusão");
            rdbInclusao.requestFocus();
            return false;
        }
        // A record must have at least one row before its rows are checked.
        if (tblItemControleViaCega.getObjects().isEmpty()) {
            DialogsHelper.showError("Informe os Itens do Controle Via Cega");
            btnAdicionar.requestFocus();
            return false;
        }
        // Reached only when a type is chosen and the table has rows.
        return validarDadosTabela();
    }

    // Every item of the table is validated; the first invalid one stops the check.
    private Boolean validarDadosTabela() {

        for (Iterator it = tblItemControleViaCega.getObjects().iterator(); it.hasNext();) {
            Object o = it.next();
            ItemControleViaCega item = (ItemControleViaCega) o;
            if (!validaItem(item)) {
                return false;
            }
        }
        return true;
    }

    /**
     * All four checks run even after one fails, so a single row can show up to four error dialogs
     * in a row. The result is false if any of them failed.
     */
    private Boolean validaItem(ItemControleViaCega item) {

        Boolean valido = true;
        if (item.getModeloDocFiscal() == null) {
            DialogsHelper.showError("Informe o Modelo Doc. Fiscal");
            valido = false;
        }
        if (item.getNumeroAidf() == null) {
            DialogsHelper.showError("Informe o Número AIDF");
            valido = false;
        }
        if (item.getSerie() == null) {
            DialogsHelper.showError("Informe a Série");
            valido = false;
        }
        // A missing pessoa or complemento is reported with the same message.
        if (item.getPessoa() == null || item.getPessoa().getComplemento() == null
                || item.getPessoa().getComplemento().getInscEst() == null) {
            DialogsHelper.showError("Informe a Inscrição Estadual no cadastro da Pessoa");
            valido = false;
        }
        return valido;
    }

    /**
     * The panel itself is the listener for both buttons; actionPerformed dispatches by source.
     */
    private void addEvent() {
        btnAdicionar.addActionListener(this);
        btnRemover.addActionListener(this);
    }

    /**
     * Null until a record is loaded, so a new record is saved with a null update timestamp.
     */
    private Timestamp dataAtualizacao = null;

    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        // Reset after the inherited new action so the first row of the new record gets sequence 1.
        contador = 1;
    }

    @Override
    public void print() {
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        // Integer.parseInt needs the identifier field to hold a number, so printing relies on a
        // saved record being shown.
        relatorio.putPanel("Impressão Via Cega", new ImpressaoViaCegaFrame(Integer.parseInt(txtIdentificador.getText())));
        relatorio.setVisible(true);
    }

    /**
     * Numbers the rows 1, 2, 3 and so on, in table order. Afterwards contador holds the last
     * number, so with 2 rows left the next row gets 3.
     */
    private void renomearSequencia(List lista) {
        contador = 1;
        List aux = new ArrayList();
        for (Object o : lista) {
            ItemControleViaCega item = (ItemControleViaCega) o;
            item.setSequencia(contador);
            // Raised after each assignment, so after n rows contador is n + 1.
            contador = (short) (contador.shortValue() + 1);
            aux.add(item);
        }
        if (!aux.isEmpty()) {
            // Stepping back by one leaves contador at the last number given. An empty list skips
            // this and leaves it at 1, so the next added row gets 1.
            contador = (short) (contador.shortValue() - 1);
        }
        // The renumbered rows are passed back to the table so the new sequences are shown.
        tblItemControleViaCega.addRows(aux, false);
    }
}
