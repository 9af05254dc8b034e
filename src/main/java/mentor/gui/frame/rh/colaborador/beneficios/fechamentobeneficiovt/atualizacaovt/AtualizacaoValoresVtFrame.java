/*
 * Edits an AtualizacaoValoresVT record: a description, a change date, a flag for reprocessing
 * manual data, and three child lists of sindicatos, work locations and benefit rows, each shown in
 * its own tab. currentObjectToScreen and screenToCurrentObject copy values between the record and
 * the widgets, and the parent back-reference is re-set on every child row each time the screen is
 * read. Add buttons open a finder, then wrap or rebuild the chosen entities and append them as
 * table rows; remove buttons delete the selected rows. Benefit rows are rebuilt from each chosen
 * benefit record, taking values either from the collaborator's work location or from the latest
 * collective convention of its sindicato, dated with the Data Alteração field.
 */
package mentor.gui.frame.rh.colaborador.beneficios.fechamentobeneficiovt.atualizacaovt;

import com.touchcomp.basementor.model.vo.AtualizacaoVTLocalTrabalho;
import com.touchcomp.basementor.model.vo.AtualizacaoVTSindicato;
import com.touchcomp.basementor.model.vo.AtualizacaoValoresVT;
import com.touchcomp.basementor.model.vo.CadastroBeneficioRefeicaoCesta;
import com.touchcomp.basementor.model.vo.CadastroConvencaoColetiva;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.LocalTrabalhoColaborador;
import com.touchcomp.basementor.model.vo.Sindicato;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.rh.colaborador.beneficios.fechamentobeneficiovt.atualizacaovt.model.LocalTrabalhoColumnModel;
import mentor.gui.frame.rh.colaborador.beneficios.fechamentobeneficiovt.atualizacaovt.model.LocalTrabalhoTableModel;
import mentor.gui.frame.rh.colaborador.beneficios.fechamentobeneficiovt.atualizacaovt.model.SindicatoColaboradorColumModel;
import mentor.gui.frame.rh.colaborador.beneficios.fechamentobeneficiovt.atualizacaovt.model.SindicatoColaboradorTableModel;
import mentor.gui.frame.rh.colaborador.beneficios.model.BeneficioColaboradorColumnModel;
import mentor.gui.frame.rh.colaborador.beneficios.model.BeneficioColaboradorTableModel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

/**
 * Acts as its own ActionListener, so the add and remove buttons of all three tabs are routed
 * through actionPerformed.
 */
public class AtualizacaoValoresVtFrame extends BasePanel implements ActionListener {

    /**
     * Used only to record ExceptionService errors raised while building benefit rows.
     */
    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Holds the record's dataAtualizacao between load and save because no widget shows it; without
     * it, the record rebuilt by screenToCurrentObject would lose the value read in
     * currentObjectToScreen.
     */
    private Timestamp dataAtualizacao;

    public AtualizacaoValoresVtFrame() {
        // initComponents must run first, because it creates every widget that the following calls
        // and listener registrations use.
        initComponents();
        // Replaces the placeholder DefaultTableModel set in initComponents with the typed table
        // model and column model for each table.
        initTableSindicato();
        initTableLocal();
        initTableBeneficio();

        // All six buttons route to actionPerformed below, which picks the action by comparing the
        // event source.
        btnAddLocal.addActionListener(this);
        btnRemoverLocal.addActionListener(this);
        btnAddSindicato.addActionListener(this);
        btnRemoverSindicato.addActionListener(this);
        btnAddBeneficio.addActionListener(this);
        btnRemoverBeneficio.addActionListener(this);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pnlCabecalho = new ContatoCabecalhoPadrao();
        contatoLabel1 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        contatoLabel2 = new ContatoLabel();
        txtDataAlteracao = new ContatoDateTextField();
        chcReprocessarDadosManuais = new ContatoCheckBox();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        btnAddSindicato = new ContatoButton();
        btnRemoverSindicato = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblSindicatos = new ContatoTable();
        contatoPanel2 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblLocalTrabalho = new ContatoTable();
        btnAddLocal = new ContatoButton();
        btnRemoverLocal = new ContatoButton();
        contatoPanel3 = new ContatoPanel();
        btnAddBeneficio = new ContatoButton();
        btnRemoverBeneficio = new ContatoButton();
        jScrollPane3 = new JScrollPane();
        tblBeneficio = new ContatoTable();

        // The header spans two columns and the fields are stacked in rows 1 to 5 at the top-left;
        // the tabbed pane in row 6 is the only top-level cell with weights, so it takes all extra
        // space.
        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlCabecalho, gridBagConstraints);

        contatoLabel1.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        txtDescricao.setMinimumSize(new Dimension(350, 25));
        txtDescricao.setPreferredSize(new Dimension(350, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        contatoLabel2.setText("Data Alteração");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataAlteracao, gridBagConstraints);

        chcReprocessarDadosManuais.setText("Reprocessar Dados Manuais");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(chcReprocessarDadosManuais, gridBagConstraints);

        // Each tab panel uses the same grid: the add button at column 0 and the remove button at
        // column 1 in row 0, with the table's scroll pane below spanning both columns at full
        // weight.
        btnAddSindicato.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
btnAddSindicato.setText("Adicionar Sindicato");
btnAddSindicato.setMaximumSize(new Dimension(150, 20));
btnAddSindicato.setMinimumSize(new Dimension(150, 20));
btnAddSindicato.setPreferredSize(new Dimension(150, 20));
gridBagConstraints = new GridBagConstraints();
gridBagConstraints.gridx = 0;
gridBagConstraints.gridy = 0;
gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
gridBagConstraints.insets = new Insets(5, 5, 5, 0);
contatoPanel1.add(btnAddSindicato, gridBagConstraints);

btnRemoverSindicato.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
btnRemoverSindicato.setText("Remover Sindicato");
btnRemoverSindicato.setMaximumSize(new Dimension(150, 20));
btnRemoverSindicato.setMinimumSize(new Dimension(150, 20));
btnRemoverSindicato.setPreferredSize(new Dimension(150, 20));
gridBagConstraints = new GridBagConstraints();
gridBagConstraints.gridx = 1;
gridBagConstraints.gridy = 0;
gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
gridBagConstraints.insets = new Insets(5, 0, 5, 0);
contatoPanel1.add(btnRemoverSindicato, gridBagConstraints);

// The 250-pixel minimum height keeps the table visible when the window shrinks; the 25-pixel width
// leaves horizontal sizing to the weighted fill.
jScrollPane1.setMinimumSize(new Dimension(25, 250));
jScrollPane1.setPreferredSize(new Dimension(25, 250));

// Placeholder four-by-four model; the constructor replaces it through initTableSindicato.
tblSindicatos.setModel(new DefaultTableModel(
    new Object[][] {
        {null, null, null, null},
        {null, null, null, null},
        {null, null, null, null},
        {null, null, null, null}
    },
    new String [] {
        "Title 1", "Title 2", "Title 3", "Title 4"
    }
));
jScrollPane1.setViewportView(tblSindicatos);

gridBagConstraints = new GridBagConstraints();
gridBagConstraints.gridx = 0;
gridBagConstraints.gridy = 1;
gridBagConstraints.gridwidth = 2;
gridBagConstraints.fill = GridBagConstraints.BOTH;
gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
gridBagConstraints.weightx = 1.0;
gridBagConstraints.weighty = 1.0;
contatoPanel1.add(jScrollPane1, gridBagConstraints);

contatoTabbedPane1.addTab("Sindicatos", contatoPanel1);

jScrollPane2.setMinimumSize(new Dimension(25, 250));
jScrollPane2.setPreferredSize(new Dimension(25, 250));

// Placeholder model; the constructor replaces it through initTableLocal.
tblLocalTrabalho.setModel(new DefaultTableModel(
    new Object[][] {
        {null, null, null, null},
        {null, null, null, null},
        {null, null, null, null},
        {null, null, null, null}
    },
    new String [] {
        "Title 1", "Title 2", "Title 3", "Title 4"
    }
));
jScrollPane2.setViewportView(tblLocalTrabalho);

gridBagConstraints = new GridBagConstraints();
gridBagConstraints.gridx = 0;
gridBagConstraints.gridy = 1;
gridBagConstraints.gridwidth = 2;
gridBagConstraints.fill = GridBagConstraints.BOTH;
gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
gridBagConstraints.weightx = 1.0;
gridBagConstraints.weighty = 1.0;
contatoPanel2.add(jScrollPane2, gridBagConstraints);

btnAddLocal.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
btnAddLocal.setText("Adicionar Local");
btnAddLocal.setMaximumSize(new Dimension(150, 20));
btnAddLocal.setMinimumSize(new Dimension(150, 20));
btnAddLocal.setPreferredSize(new Dimension(150, 20));
btnAddLocal.addActionListener(new ActionListener() {
    @Override
    public void actionPerformed(ActionEvent evt) {
        btnAddLocalActionPerformed(evt);
    }
});
gridBagConstraints = new GridBagConstraints();
gridBagConstraints.gridx = 0;
gridBagConstraints.gridy = 0;
gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
gridBagConstraints.insets = new Insets(5, 5, 5, 0);
contatoPanel2.add(btnAddLocal, gridBagConstraints);

btnRemoverLocal.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
btnRemoverLocal.setText("Remover Local");
btnRemoverLocal.setMaximumSize(new Dimension(150, 20));
btnRemoverLocal.setMinimumSize(new Dimension(150, 20));
btnRemoverLocal.setPreferredSize(new Dimension(150, 20));
btnRemoverLocal.addActionListener(new ActionListener() {
    @Override
    public void actionPerformed(ActionEvent evt) {
        btnRemoverLocalActionPerformed(evt);
    }
});
gridBagConstraints = new GridBagConstraints();
gridBagConstraints.gridx = 1;
gridBagConstraints.gridy = 0;
gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
gridBagConstraints.insets = new Insets(5, 0, 5, 0);
contatoPanel2.add(btnRemoverLocal, gridBagConstraints);

contatoTabbedPane1.addTab("Local de Trabalho", contatoPanel2);

btnAddBeneficio.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
btnAddBeneficio.setText("Adicionar Beneficio");
btnAddBeneficio.setMaximumSize(new Dimension(150, 20));
btnAddBeneficio.setMinimumSize(new Dimension(150, 20));
btnAddBeneficio.setPreferredSize(new Dimension(150, 20));
btnAddBeneficio.addActionListener(new ActionListener() {
    @Override
    public void actionPerformed(ActionEvent evt) {
        btnAddBeneficioActionPerformed(evt);
    }
});
gridBagConstraints = new GridBagConstraints();
gridBagConstraints.gridx = 0;
gridBagConstraints.gridy = 0;
gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
gridBagConstraints.insets = new Insets(5, 5, 5, 0);
contatoPanel3.add(btnAddBeneficio, gridBagConstraints);

btnRemoverBeneficio.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
btnRemoverBeneficio.setText("Remover Beneficio");
btnRemoverBeneficio.setMaximumSize(new Dimension(150, 20));
btnRemoverBeneficio.setMinimumSize(new Dimension(150, 20));
btnRemoverBeneficio.setPreferredSize(new Dimension(150, 20));
btnRemoverBeneficio.addActionListener(new ActionListener() {
    @Override
    public void actionPerformed(ActionEvent evt) {
        btnRemoverBeneficioActionPerformed(evt);
    }
});
gridBagConstraints = new GridBagConstraints();
gridBagConstraints.gridx = 1;
gridBagConstraints.gridy = 0;
gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
gridBagConstraints.insets = new Insets(5, 0, 5, 0);
contatoPanel3.add(btnRemoverBeneficio, gridBagConstraints);

jScrollPane3.setMinimumSize(new Dimension(25, 250));
jScrollPane3.setPreferredSize(new Dimension(25, 250));

// Placeholder model; the constructor replaces it through initTableBeneficio.
tblBeneficio.setModel(new DefaultTableModel(
    new Object[][] {
        {null, null, null, null},
        {null, null, null, null},
        {null, null, null, null},
        {null, null, null, null}
    },
    new String [] {
        "Title 1", "Title 2", "Title 3", "Title 4"
    }
));
jScrollPane3.setViewportView(tblBeneficio);

gridBagConstraints = new GridBagConstraints();
gridBagConstraints.gridx = 0;
gridBagConstraints.gridy = 1;
gridBagConstraints.gridwidth = 2;
gridBagConstraints.fill = GridBagConstraints.BOTH;
gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
gridBagConstraints.weightx = 1.0;
gridBagConstraints.weighty = 1.0;
contatoPanel3.add(jScrollPane3, gridBagConstraints);

// The benefits table sits under the collaborators tab because each benefit row is tied to one
// collaborator through setColaborador.
contatoTabbedPane1.addTab("Colaboradores ", contatoPanel3);

gridBagConstraints = new GridBagConstraints();
gridBagConstraints.gridx = 0;
gridBagConstraints.gridy = 6;
gridBagConstraints.fill = GridBagConstraints.BOTH;
gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
gridBagConstraints.weightx = 1.0;
gridBagConstraints.weighty = 1.0;
add(contatoTabbedPane1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void btnAddLocalActionPerformed(ActionEvent evt) {// GEN-FIRST:event_btnAddLocalActionPerformed
    }// GEN-LAST:event_btnAddLocalActionPerformed

    private void btnRemoverLocalActionPerformed(ActionEvent evt) {// GEN-FIRST:event_btnRemoverLocalActionPerformed
    }// GEN-LAST:event_btnRemoverLocalActionPerformed

    private void btnAddBeneficioActionPerformed(ActionEvent evt) {// GEN-FIRST:event_btnAddBeneficioActionPerformed
    }// GEN-LAST:event_btnAddBeneficioActionPerformed

    private void btnRemoverBeneficioActionPerformed(ActionEvent evt) {// GEN-FIRST:event_btnRemoverBeneficioActionPerformed
    }// GEN-LAST:event_btnRemoverBeneficioActionPerformed

    @Override
    public void currentObjectToScreen() {
        // A null currentObject leaves every widget as it is.
        if (currentObject != null) {
            AtualizacaoValoresVT vo = (AtualizacaoValoresVT) currentObject;
            // Only a positive identifier is pushed to the header, so a record with a null or zero
            // id keeps the header's own value.
            if ((vo.getIdentificador() != null)
                    && (vo.getIdentificador() > 0)) {
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            }
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            // Stored rather than displayed, so screenToCurrentObject can write it back unchanged.
            dataAtualizacao = vo.getDataAtualizacao();
            txtDescricao.setText(vo.getDescricao());
            txtDataAlteracao.setCurrentDate(vo.getDataAlteracao());
            chcReprocessarDadosManuais.setSelectedFlag(vo.getReprocessarManuais());
            // Each child list goes to the table of the same kind; the row types must match the
            // models set in the initTable methods, because getObjects results are later cast to
            // them.
            tblLocalTrabalho.addRows(vo.getLocalTrabalho(), false);
            tblSindicatos.addRows(vo.getSindicatos(), false);
            tblBeneficio.addRows(vo.getBeneficios(), false);            
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh record is built on every call instead of updating currentObject, so every field
        // the record needs must be copied here or it is lost.
        AtualizacaoValoresVT vo = new AtualizacaoValoresVT();
        // Same rule as on load: the identifier is copied only when positive, so a new record keeps
        // a null id.
        if ((pnlCabecalho.getIdentificador() != null)
                && (pnlCabecalho.getIdentificador() > 0)) {
            vo.setIdentificador(pnlCabecalho.getIdentificador());
        }

        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        // The description is stored upper-cased, and isValidBeforeSave checks this stored value.
        vo.setDescricao(txtDescricao.getText().toUpperCase());
        vo.setDataAlteracao(txtDataAlteracao.getCurrentDate());
        // Written back from the field kept by currentObjectToScreen.
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setReprocessarManuais(chcReprocessarDadosManuais.isSelectedFlag());

        //local
        vo.setLocalTrabalho(tblLocalTrabalho.getObjects());
        // Rows created by the add buttons have no parent set, so every row, loaded ones included,
        // is pointed at the record built just above.
        for (AtualizacaoVTLocalTrabalho local : vo.getLocalTrabalho()) {
            local.setAtualizacaoVt(vo);
        }

        //sindicatos
        vo.setSindicatos(tblSindicatos.getObjects());
        // Same back-reference rule for sindicato rows; each one must refer to this record, not to
        // an earlier one.
        for (AtualizacaoVTSindicato sindicato : vo.getSindicatos()) {
            sindicato.setAtualizacaoVt(vo);
        }

        //beneficios
        vo.setBeneficios(tblBeneficio.getObjects());
        // Benefit rows get the same back-reference, linking each rebuilt benefit to this update
        // record.
        for (CadastroBeneficioRefeicaoCesta v : vo.getBeneficios()){
            v.setAtualizacaoVt(vo);
        }

        // Replaces currentObject; isValidBeforeSave then reads this object.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOAtualizacaoValoresVT();
    }

    @Override
    public void getFirstFocus() {
        // Description gets first focus, matching the first required check in isValidBeforeSave.
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        // Validates currentObject rather than the widgets, so it sees the values as last copied by
        // screenToCurrentObject, including the upper-cased description.
        AtualizacaoValoresVT vo = (AtualizacaoValoresVT) currentObject;
        // Checks stop at the first failure, which shows a message and focuses the matching field;
        // the description is checked before the date.
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Informe uma descrição para identificação");
            txtDescricao.requestFocus();
            return retValue;
        }
        retValue = TextValidation.validateRequired(vo.getDataAlteracao());
        if (!retValue) {
            DialogsHelper.showError("Informe a Data de Alteração");
            txtDataAlteracao.requestFocus();
            return retValue;
        }
        return retValue;
    }

    private void initTableSindicato() {
        // Starts empty; rows arrive through currentObjectToScreen or adicionarSindicato and must
        // be AtualizacaoVTSindicato, because existeSindicatoTabela and screenToCurrentObject cast
        // them to that type.
        tblSindicatos.setModel(new SindicatoColaboradorTableModel(new ArrayList()));
        tblSindicatos.setColumnModel(new SindicatoColaboradorColumModel());
        tblSindicatos.setAutoKeyEventListener(true);
        tblSindicatos.setReadWrite();
    }

    private void initTableLocal() {
        // Starts empty; rows must be AtualizacaoVTLocalTrabalho, the type that existeLocalTabela
        // and screenToCurrentObject cast to.
        tblLocalTrabalho.setModel(new LocalTrabalhoTableModel(new ArrayList()));
        tblLocalTrabalho.setColumnModel(new LocalTrabalhoColumnModel());
        tblLocalTrabalho.setAutoKeyEventListener(true);
        tblLocalTrabalho.setReadWrite();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Dispatches on the event source; a source that matches none of the six buttons is
        // ignored.
        if (e.getSource().equals(btnAddSindicato)) {
            adicionarSindicato();
        } else if (e.getSource().equals(btnRemoverSindicato)) {
            removerSindicato();
        } else if (e.getSource().equals(btnAddLocal)) {
            adicionarLocal();
        } else if (e.getSource().equals(btnRemoverLocal)) {
            removerLocal();
        } else if (e.getSource().equals(btnAddBeneficio)) {
            adicionarBeneficio();
        } else if (e.getSource().equals(btnRemoverBeneficio)) {
            removerBeneficio();
        }
    }

    private void removerLocal() {
        // Deletes only the selected rows; the change reaches the record the next time
        // screenToCurrentObject reads the table.
        tblLocalTrabalho.deleteSelectedRowsFromStandardTableModel(true);
    }

    private void removerSindicato() {
        // Deletes the selected sindicato rows; the record is updated only when the screen is read
        // again.
        tblSindicatos.deleteSelectedRowsFromStandardTableModel(true);
    }

    private void adicionarSindicato() {
        // FinderFrame.find returns the user's selection; a null or empty result adds nothing and
        // shows no message.
        List sindicatos = FinderFrame.find(CoreDAOFactory.getInstance().getDAOSindicato());
        List aux = new ArrayList();
        boolean achou = false;
        boolean msg = false;
        AtualizacaoVTSindicato vt = null;
        if ((sindicatos != null) && (!sindicatos.isEmpty())) {
            for (Object obj : sindicatos) {
                Sindicato sindicato = (Sindicato) obj;
                // Sindicatos already present as rows are skipped and only raise the flag, so the
                // rest of the selection is still added. Example: the table holds A and the user
                // picks A and B, giving one info message and one new row for B.
                if (!existeSindicatoTabela(sindicato)) {
                    vt = new AtualizacaoVTSindicato(sindicato);
                    aux.add(vt);
                    vt = null;
                } else {
                    msg = true;
                }
            }

            if (msg) {
                // Shown once per call, however many duplicates were found.
                DialogsHelper.showInfo("Alguns sindicatos já se encontram na Tabela");
            }

            // All new rows are appended in one call after the loop.
            tblSindicatos.addRows(aux, true);
        }
    }

    /**
     * Scans the current rows in order, comparing each wrapped Sindicato with equals and returning
     * true on the first match; entries gathered in aux during the same call are not part of the
     * scan.
     */
    private boolean existeSindicatoTabela(Sindicato sindicato) {
        AtualizacaoVTSindicato vt;
        for (Object obj : tblSindicatos.getObjects()) {
            vt = (AtualizacaoVTSindicato) obj;
            if (vt.getSindicato().equals(sindicato)) {
                return true;
            }
            vt = null;
        }
        return false;
    }

    private void adicionarLocal() {
        AtualizacaoVTLocalTrabalho vt = null;
        boolean msg = false;
        List aux = new ArrayList();
        // Same flow as adicionarSindicato, over LocalTrabalhoColaborador entries wrapped in
        // AtualizacaoVTLocalTrabalho, with duplicates skipped and reported once.
        List local = FinderFrame.find(CoreDAOFactory.getInstance().getDAOLocalTrabalhoColaborador());
        if ((local != null) && (!local.isEmpty())) {
            for (Object obj : local) {
                LocalTrabalhoColaborador localTrab = (LocalTrabalhoColaborador) obj;
                if (!existeLocalTabela(localTrab)) {
                    vt = new AtualizacaoVTLocalTrabalho(localTrab);
                    aux.add(vt);
                    vt = null;
                } else {
                    msg = true;
                }
            }

            if (msg) {
                DialogsHelper.showInfo("Alguns Locais de Trabalho já se encontram na Tabela");
            }

            // New location rows are appended together after the whole selection has been checked.
            tblLocalTrabalho.addRows(aux, true);
        }

    }

    /**
     * Compares each row's wrapped location by equals and returns true on the first match; an empty
     * table gives false.
     */
    private boolean existeLocalTabela(LocalTrabalhoColaborador localTrab) {
        AtualizacaoVTLocalTrabalho vt;
        for (Object obj : tblLocalTrabalho.getObjects()) {
            vt = (AtualizacaoVTLocalTrabalho) obj;
            if (vt.getLocalTrabalho().equals(localTrab)) {
                return true;
            }
            vt = null;
        }
        return false;
    }

    private void removerBeneficio() {
        // Deletes the selected benefit rows; these rows are not restored unless the record is
        // loaded again.
        tblBeneficio.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Benefit rows are not the chosen records themselves but new ones rebuilt from them by
     * criarBeneficioAlimentacao, and they are not checked against rows already in the table.
     */
    private void adicionarBeneficio() {
        try {
            CadastroBeneficioRefeicaoCesta b = null;
            List aux = new ArrayList();
            // The finder lists existing benefit records; each selected record produces at most one
            // new row.
            List colaboradores = FinderFrame.find(CoreDAOFactory.getInstance().getDAOCadastroBeneficioRefeicaoCesta());
            if ((colaboradores != null) && (!colaboradores.isEmpty())) {
                for (Object obj : colaboradores) {
                    CadastroBeneficioRefeicaoCesta cc = (CadastroBeneficioRefeicaoCesta) obj;
                    b = criarBeneficioAlimentacao(cc);
                    // colaboradores sem beneficio por local ou sindicato nao geram linha
                    if (b != null) {
                        aux.add(b);
                    }
                    b = null;
                }
            }
            // Rows are appended only after the whole selection has been processed, so an
            // ExceptionService from any record leaves the table untouched, even for records
            // already built into aux.
            tblBeneficio.addRows(aux, true);
        } catch (ExceptionService ex) {
            // The error is logged and its message, such as a missing convention for a sindicato,
            // is shown to the user.
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Chooses the value source by priority: a work location whose personalise-benefit-values flag
     * equals 1 wins; otherwise a sindicato with the cesta or refeição flag equal to 1; otherwise
     * the result is null and no row is made. Example: location flag 0 and sindicato refeição 1
     * take the sindicato path; location flag 1 and sindicato cesta 1 take the location path.
     */
    private CadastroBeneficioRefeicaoCesta criarBeneficioAlimentacao(CadastroBeneficioRefeicaoCesta cc) throws ExceptionService {
        CadastroBeneficioRefeicaoCesta b = null;
        Colaborador c = cc.getColaborador();

        if ((c.getLocalTrabalhoColaboradorCidade() != null)
                && (c.getLocalTrabalhoColaboradorCidade().getLocalTrabalhoColaborador().getPersonalizarValoresBeneficios().equals((short) 1))) {
            b = criarBeneficioPorLocalTrabalho(cc);
        } else if (((c.getSindicato() != null)) && ((c.getSindicato().getPossuiBeneficioCesta().equals((short) 1))
                || (c.getSindicato().getPossuiPagamentoRefeicao().equals((short) 1)))) {
            b = criarBeneficioPorSindicato(cc);
        }

        return b;
    }

    /**
     * Copies the vale amount, discount percentage and value, apuração days, cesta value, fixed
     * total, fixed discount and absence limit from the collaborator's LocalTrabalhoColaborador,
     * and the per-collaborator flags, ticket type, supplier and company from the source record.
     */
    private CadastroBeneficioRefeicaoCesta criarBeneficioPorLocalTrabalho(CadastroBeneficioRefeicaoCesta cc) throws ExceptionService {
        CadastroBeneficioRefeicaoCesta b = new CadastroBeneficioRefeicaoCesta();
        b.setEmpresa(cc.getEmpresa());
        // The registration date and the benefit period both come from Data Alteração as it reads
        // when the button is clicked; editing the field afterwards does not change rows already
        // built.
        b.setDataCadastro(txtDataAlteracao.getCurrentDate());
        b.setValorVale(
                cc.getColaborador()
                .getLocalTrabalhoColaboradorCidade()
                .getLocalTrabalhoColaborador()
                .getValorVale());
        // The summed file value is kept from the source record, not taken from the location.
        b.setValorSomadoArquivo(cc.getValorSomadoArquivo());
        b.setPercDescontoVA(
                cc.getColaborador()
                .getLocalTrabalhoColaboradorCidade()
                .getLocalTrabalhoColaborador()
                .getPercDescontoVA());
        b.setValorDescVA(
                cc.getColaborador()
                .getLocalTrabalhoColaboradorCidade()
                .getLocalTrabalhoColaborador()
                .getValorDescontoVA());
        b.setDiasApuracaoVA(cc.getColaborador()
                .getLocalTrabalhoColaboradorCidade()
                .getLocalTrabalhoColaborador()
                .getDiasApuracaoVale());
        b.setValorCestaBasica(cc.getColaborador()
                .getLocalTrabalhoColaboradorCidade()
                .getLocalTrabalhoColaborador()
                .getValorCestaBasica());
        b.setNaoValidarDias(cc.getNaoValidarDias());
        b.setSomarCestaBasicaAlimentacao(cc.getSomarCestaBasicaAlimentacao());
        b.setDescontarFolha(cc.getDescontarFolha());
        b.setRecebeCestaBasica(cc.getRecebeCestaBasica());
        b.setTipoTicket(cc.getTipoTicket());
        b.setFornecedor(cc.getFornecedor());
        b.setColaborador(cc.getColaborador());
        // New rows start with manual value entry set to 0.
        b.setInformarValorManual((short)0);
        b.setRecebeCestaBasica(cc.getRecebeCestaBasica());
        b.setPeriodoBeneficio(txtDataAlteracao.getCurrentDate());
        b.setValorTotalFixo(cc.getColaborador().getLocalTrabalhoColaboradorCidade().getLocalTrabalhoColaborador().getValorTotalFixo());
        b.setValorDescontoFixo(cc.getColaborador().getLocalTrabalhoColaboradorCidade().getLocalTrabalhoColaborador().getValorDescontoFixo());
        b.setLimiteFaltas(cc.getColaborador().getLocalTrabalhoColaboradorCidade().getLocalTrabalhoColaborador().getLimiteFaltas());
        return b;
    }

    /**
     * Needs a convention for the collaborator's sindicato; when there is none, this method throws,
     * which aborts the whole add in adicionarBeneficio.
     */
    private CadastroBeneficioRefeicaoCesta criarBeneficioPorSindicato(CadastroBeneficioRefeicaoCesta cc) throws ExceptionService {

        CadastroConvencaoColetiva convencao = findLasConvecaoColetiva(cc.getColaborador());
        if (convencao != null) {
            CadastroBeneficioRefeicaoCesta b = new CadastroBeneficioRefeicaoCesta();
            // On this path the company comes from the collaborator, while the location path takes
            // it from the source record.
            b.setEmpresa(cc.getColaborador().getEmpresa());
            b.setDataCadastro(txtDataAlteracao.getCurrentDate());
            // The vale, cesta, discount percentage, discount value and apuração days come from the
            // convention, while the fixed total comes from the source record; fixed discount and
            // absence limit are not set on this path.
            b.setValorVale(convencao.getValorValeAlimentacao());
            b.setValorTotalFixo(cc.getValorTotalFixo());
            b.setValorSomadoArquivo(cc.getValorSomadoArquivo());
            b.setValorCestaBasica(convencao.getValorCestaBasica());
            b.setNaoValidarDias(cc.getNaoValidarDias());
            b.setSomarCestaBasicaAlimentacao(cc.getSomarCestaBasicaAlimentacao());
            b.setDescontarFolha(cc.getDescontarFolha());
            b.setRecebeCestaBasica(cc.getRecebeCestaBasica());
            b.setTipoTicket(cc.getTipoTicket());
            b.setFornecedor(cc.getFornecedor());
            b.setColaborador(cc.getColaborador());
            b.setInformarValorManual((short)0);
            b.setRecebeCestaBasica(cc.getRecebeCestaBasica());
            b.setPeriodoBeneficio(txtDataAlteracao.getCurrentDate());
            b.setPercDescontoVA(convencao.getPercDescontoVA());
            b.setValorDescVA(convencao.getValorDescontoVale());
            b.setDiasApuracaoVA(convencao.getDiasApuracaoVale());
            return b;
        } else {
            // The message includes the name of the sindicato's person, identifying which sindicato
            // has no convention.
            throw new ExceptionService("Não foi encontrado Convenção coletiva para o sindicato: "
                    + cc.getColaborador().getSindicato().getPessoa().getNome());
        }
    }

    /**
     * Sends the collaborator's sindicato and admission date as the request attributes sindicato
     * and data to the convention service's findLastConvencaoPorSindicato operation; the service
     * chooses the convention, and the caller treats a null result as none found.
     */
    private CadastroConvencaoColetiva findLasConvecaoColetiva(Colaborador c) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("sindicato", c.getSindicato());
        request.setAttribute("data", c.getDataAdmissao());
        return (CadastroConvencaoColetiva) CoreServiceFactory.getServiceConvencaoColetiva().execute(request, "findLastConvencaoPorSindicato");
    }

    private void initTableBeneficio() {
        // Starts empty; rows must be CadastroBeneficioRefeicaoCesta, the type
        // screenToCurrentObject casts to when it sets their back-reference.
        tblBeneficio.setModel(new BeneficioColaboradorTableModel(new ArrayList()));
        tblBeneficio.setColumnModel(new BeneficioColaboradorColumnModel());
        tblBeneficio.setAutoKeyEventListener(true);
        tblBeneficio.setReadWrite();
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoButton btnAddBeneficio;
    private ContatoButton btnAddLocal;
    private ContatoButton btnAddSindicato;
    private ContatoButton btnRemoverBeneficio;
    private ContatoButton btnRemoverLocal;
    private ContatoButton btnRemoverSindicato;
    private ContatoCheckBox chcReprocessarDadosManuais;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private ContatoCabecalhoPadrao pnlCabecalho;
    /**
     * Holds CadastroBeneficioRefeicaoCesta rows, either loaded from the record or built by
     * adicionarBeneficio.
     */
    private ContatoTable tblBeneficio;
    /**
     * Holds AtualizacaoVTLocalTrabalho wrappers; existeLocalTabela compares their wrapped
     * locations.
     */
    private ContatoTable tblLocalTrabalho;
    /**
     * Holds AtualizacaoVTSindicato wrappers; existeSindicatoTabela compares their wrapped
     * sindicatos.
     */
    private ContatoTable tblSindicatos;
    /**
     * Read at save time and also whenever benefit rows are built, where it becomes their
     * registration date and benefit period.
     */
    private ContatoDateTextField txtDataAlteracao;
    private ContatoTextField txtDescricao;
    // End of variables declaration//GEN-END:variables
}
