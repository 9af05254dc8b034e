/*
 * Runs a modal dialog in which a user records production events for one subdivision of a
 * production-line service order and saves them together. The subdivision comes either from
 * showDialog, which assigns it directly, or from the OS code fields and the search button, which
 * pass it through aceitarSubDivOSProd before preencherSubDivOsProducao fills the screen, the phase
 * combo and the status label. Each press of Adicionar builds an event from the form, validates it
 * in isValidBeforeSave and adds it to the table. Salvar sends every table row to the service in
 * one collection and closes the dialog. The subDivOSProd field is the state shared by event
 * creation, validation and the open-event lookup.
 */
package mentor.gui.frame.pcp.eventoosprodlinhaprod;

import com.touchcomp.basementor.model.vo.ColabEvtOsProdLinhaProd;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EventoOsProducaoLinhaProd;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;
import com.touchcomp.basementor.model.vo.TipoEvento;
import com.touchcomp.basementor.model.vo.TurnoDeTrabalho;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.components.roteiroproducao.CompRoteiroProducao;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.pcp.eventoosprodlinhaprod.model.EventoOsProdLinhaProdColumnModel;
import mentor.gui.frame.pcp.eventoosprodlinhaprod.model.EventoOsProdLinhaProdTableModel;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.ordemservproducaolinhaprod.OrdemServicoProdLinhaProdUtilities;
import mentor.utilities.ordemservproducaolinhaprod.exceptions.OrdemServicoProducaoNotFoundException;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

/**
 * Modal form that holds the chosen subdivision and an in-memory table of pending events; nothing
 * reaches the service until Salvar is pressed.
 */
public class EventoOsProdLinhaProdPanel extends javax.swing.JDialog {

    /**
     * Subdivision that new events belong to; null until one is accepted. aceitarSubDivOSProd
     * stores it before checking it and puts null back on rejection, and both lookup paths reset it
     * to null when the service fails.
     */
    private SubdivisaoOSProdLinhaProd subDivisaoOSProd;

    /**
     * Builds the components, fills the shift and event-type combos from the service, then swaps
     * the placeholder table model for the event model. procurarEventoDoTipoNaoFechado needs a
     * subdivision, which is still null here, so no open-event lookup reaches the service during
     * construction.
     */
    public EventoOsProdLinhaProdPanel() {
        initComponents();
        afterShow();
        initTable();
        // The description and hours fields are filled by the code, from the subdivision and from
        // the two dates, so the user cannot type in them.
        txtDescricaoOrdemServicoProducao.setEnabled(Boolean.FALSE);
        txtHorasTotaisEvento.setEnabled(Boolean.FALSE);
        // The colaborador finder uses the core DAO only when the PCP options exist and the flag
        // equals 1; a missing options object, a null flag or any other value falls back to the
        // application colaborador DAO.
        if ((StaticObjects.getOpcoesPCP() != null) && (StaticObjects.getOpcoesPCP().getUtlizarColaboradorEmpresasDiferentes() != null)
                && (StaticObjects.getOpcoesPCP().getUtlizarColaboradorEmpresasDiferentes() == 1)) {
            pnlColaborador.setBaseDAO(CoreDAOFactory.getInstance().getDAOColaborador());
        } else {
            pnlColaborador.setBaseDAO(DAOFactory.getInstance().getColaboradorDAO());
        }
    }

    /**
     * Designer-built layout: each component is created, wired to its handler and placed in a grid;
     * most handlers below only delegate to one private method.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        contatoButtonGroup1 = new contato.swing.ContatoButtonGroup();
        contatoPanel1 = new contato.swing.ContatoPanel();
        btnSalvarItem = new contato.swing.ContatoButton();
        btnCancelar = new contato.swing.ContatoButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblEventos = new contato.swing.ContatoTable();
        btnAdicionarEvento = new contato.swing.ContatoButton();
        btnRemoverEvento = new contato.swing.ContatoButton();
        contatoLabel10 = new contato.swing.ContatoLabel();
        cmbTurnoDeTrabalho = new contato.swing.ContatoComboBox();
        contatoPanel6 = new contato.swing.ContatoPanel();
        rdbCelula = new contato.swing.ContatoRadioButton();
        rdbColaboradorEquipamentos = new contato.swing.ContatoRadioButton();
        rdbAmbos = new contato.swing.ContatoRadioButton();
        contatoLabel5 = new contato.swing.ContatoLabel();
        cmbTipoEvento = new contato.swing.ContatoComboBox();
        contatoPanel3 = new contato.swing.ContatoPanel();
        contatoLabel4 = new contato.swing.ContatoLabel();
        txtDescricaoOrdemServicoProducao = new contato.swing.ContatoTextField();
        btnPesquisarOrdemProducao = new contato.swing.ContatoButton();
        txtCodOS = new contato.swing.ContatoLongTextField();
        contatoLabel9 = new contato.swing.ContatoLabel();
        txtSubCodOS = new contato.swing.ContatoShortTextField();
        contatoLabel6 = new contato.swing.ContatoLabel();
        cmbFaseProdutiva = new contato.swing.ContatoComboBox();
        contatoLabel2 = new contato.swing.ContatoLabel();
        txtDataAbertura = new contato.swing.ContatoDateTimeTextField();
        contatoLabel3 = new contato.swing.ContatoLabel();
        txtDataFechamento = new contato.swing.ContatoDateTimeTextField();
        contatoLabel8 = new contato.swing.ContatoLabel();
        txtHorasTotaisEvento = new contato.swing.ContatoDoubleTextField();
        lblStatusEvento = new contato.swing.ContatoLabel();
        pnlColaborador = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();

        getContentPane().setLayout(new java.awt.GridBagLayout());

        btnSalvarItem.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnSalvarItem.setText("Salvar");
        btnSalvarItem.setPreferredSize(new java.awt.Dimension(120, 20));
        btnSalvarItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSalvarItemActionPerformed(evt);
            }
        });
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 10);
        contatoPanel1.add(btnSalvarItem, gridBagConstraints);

        btnCancelar.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCancel()));
        btnCancelar.setText("Cancelar");
        btnCancelar.setPreferredSize(new java.awt.Dimension(120, 20));
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        contatoPanel1.add(btnCancelar, gridBagConstraints);

        // The button bar sits in grid row 16, under the table in row 15; its weighty of 10 makes
        // it take the spare vertical space, which keeps the form pinned to the top.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 41;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.weighty = 10.0;
        getContentPane().add(contatoPanel1, gridBagConstraints);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(452, 284));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(452, 284));

        // Placeholder four-column model; initTable replaces both it and the column model during
        // construction.
        tblEventos.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tblEventos);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 41;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 4, 0, 0);
        getContentPane().add(jScrollPane1, gridBagConstraints);

        btnAdicionarEvento.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnAdicionarEvento.setText("Adicionar");
        btnAdicionarEvento.setMinimumSize(new java.awt.Dimension(120, 20));
        btnAdicionarEvento.setPreferredSize(new java.awt.Dimension(120, 20));
        btnAdicionarEvento.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAdicionarEventoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 19;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        getContentPane().add(btnAdicionarEvento, gridBagConstraints);

        btnRemoverEvento.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverEvento.setText("Remover");
        btnRemoverEvento.setMinimumSize(new java.awt.Dimension(120, 20));
        btnRemoverEvento.setPreferredSize(new java.awt.Dimension(120, 20));
        btnRemoverEvento.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverEventoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 25;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        getContentPane().add(btnRemoverEvento, gridBagConstraints);

        contatoLabel10.setText("Turno de Trabalho");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        getContentPane().add(contatoLabel10, gridBagConstraints);

        // The shift combo's action handler is empty, so changing the shift triggers nothing until
        // the next event is built from the form.
        cmbTurnoDeTrabalho.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbTurnoDeTrabalhoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        getContentPane().add(cmbTurnoDeTrabalho, gridBagConstraints);

        contatoPanel6.setBorder(javax.swing.BorderFactory.createTitledBorder("Tipo Apontamento"));

        // All three radio buttons share one group, so at most one is selected. None is selected at
        // start, and criarEvento then gives the event code 5, the same as Ambos.
        contatoButtonGroup1.add(rdbCelula);
        rdbCelula.setText("Célula");
        contatoPanel6.add(rdbCelula, new java.awt.GridBagConstraints());

        contatoButtonGroup1.add(rdbColaboradorEquipamentos);
        rdbColaboradorEquipamentos.setText("Colaborador / Equipamentos");
        contatoPanel6.add(rdbColaboradorEquipamentos, new java.awt.GridBagConstraints());

        contatoButtonGroup1.add(rdbAmbos);
        rdbAmbos.setText("Ambos");
        contatoPanel6.add(rdbAmbos, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        getContentPane().add(contatoPanel6, gridBagConstraints);

        contatoLabel5.setText("Tipo de Evento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        getContentPane().add(contatoLabel5, gridBagConstraints);

        // Changing the event type re-runs the lookup for an open event of that type on the current
        // subdivision and phase.
        cmbTipoEvento.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbTipoEventoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        getContentPane().add(cmbTipoEvento, gridBagConstraints);

        contatoPanel3.setMinimumSize(new java.awt.Dimension(540, 40));
        contatoPanel3.setPreferredSize(new java.awt.Dimension(540, 40));

        contatoLabel4.setText("Cód. OS");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel3.add(contatoLabel4, gridBagConstraints);

        txtDescricaoOrdemServicoProducao.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel3.add(txtDescricaoOrdemServicoProducao, gridBagConstraints);

        btnPesquisarOrdemProducao.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarOrdemProducao.setText("Pesquisar");
        btnPesquisarOrdemProducao.setMinimumSize(new java.awt.Dimension(107, 18));
        btnPesquisarOrdemProducao.setPreferredSize(new java.awt.Dimension(107, 18));
        btnPesquisarOrdemProducao.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarOrdemProducaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel3.add(btnPesquisarOrdemProducao, gridBagConstraints);

        // Leaving either OS code field triggers the same lookup, but procuraOsProducao acts only
        // when the sub code is a positive number. Typing the main code first therefore does
        // nothing until the sub code is filled and its field loses focus.
        txtCodOS.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtCodOSFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        contatoPanel3.add(txtCodOS, gridBagConstraints);

        contatoLabel9.setText("Cód. SUBOS");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel3.add(contatoLabel9, gridBagConstraints);

        txtSubCodOS.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtSubCodOSFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel3.add(txtSubCodOS, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 29;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        getContentPane().add(contatoPanel3, gridBagConstraints);

        contatoLabel6.setText("Célula Produtiva");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        getContentPane().add(contatoLabel6, gridBagConstraints);

        // Both an item listener and an action listener are attached. Only the action handler does
        // work, re-running the open-event lookup for the newly selected phase.
        cmbFaseProdutiva.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbFaseProdutivaItemStateChanged(evt);
            }
        });
        cmbFaseProdutiva.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbFaseProdutivaActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        getContentPane().add(cmbFaseProdutiva, gridBagConstraints);

        contatoLabel2.setText("Data de Abertura");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        getContentPane().add(contatoLabel2, gridBagConstraints);

        txtDataAbertura.setPreferredSize(new java.awt.Dimension(110, 18));
        // Leaving either date field recomputes the hours shown beside them.
        txtDataAbertura.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtDataAberturaFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        getContentPane().add(txtDataAbertura, gridBagConstraints);

        contatoLabel3.setText("Data de Fechamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        getContentPane().add(contatoLabel3, gridBagConstraints);

        txtDataFechamento.setMinimumSize(new java.awt.Dimension(110, 18));
        txtDataFechamento.setPreferredSize(new java.awt.Dimension(110, 18));
        txtDataFechamento.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtDataFechamentoFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        getContentPane().add(txtDataFechamento, gridBagConstraints);

        contatoLabel8.setText("Horas em Numero");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 13;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        getContentPane().add(contatoLabel8, gridBagConstraints);

        txtHorasTotaisEvento.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 13;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        getContentPane().add(txtHorasTotaisEvento, gridBagConstraints);

        // The bold label is replaced by the message from showStatusSubOS once a subdivision is
        // shown.
        lblStatusEvento.setText("Apontamentos");
        lblStatusEvento.setFont(new java.awt.Font("Tahoma", 1, 12));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 31;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        getContentPane().add(lblStatusEvento, gridBagConstraints);

        // The colaborador finder sits in row 11. afterShow shows or hides it depending on whether
        // the PCP options demand a colaborador.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 34;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        getContentPane().add(pnlColaborador, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void btnSalvarItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSalvarItemActionPerformed
        salvarEventoOsProdLinhaProd();
    }//GEN-LAST:event_btnSalvarItemActionPerformed

    /**
     * Cancel closes the dialog without saving, so any rows added to the table are discarded.
     */
    private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelarActionPerformed
        dispose();
    }//GEN-LAST:event_btnCancelarActionPerformed

    private void btnAdicionarEventoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAdicionarEventoActionPerformed
        adicionarEvento();
    }//GEN-LAST:event_btnAdicionarEventoActionPerformed

    private void btnRemoverEventoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRemoverEventoActionPerformed
        removerEvento();
    }//GEN-LAST:event_btnRemoverEventoActionPerformed

    private void cmbTurnoDeTrabalhoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmbTurnoDeTrabalhoActionPerformed
    }//GEN-LAST:event_cmbTurnoDeTrabalhoActionPerformed

    private void cmbTipoEventoItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cmbTipoEventoItemStateChanged
        cmbTipoEventoItemStateChanged();
    }//GEN-LAST:event_cmbTipoEventoItemStateChanged

    private void btnPesquisarOrdemProducaoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPesquisarOrdemProducaoActionPerformed
        btnProcuraSubDivOsProducao();
    }//GEN-LAST:event_btnPesquisarOrdemProducaoActionPerformed

    private void txtCodOSFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtCodOSFocusLost
        procuraOsProducao();
    }//GEN-LAST:event_txtCodOSFocusLost

    private void txtSubCodOSFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtSubCodOSFocusLost
        procuraOsProducao();
    }//GEN-LAST:event_txtSubCodOSFocusLost

    private void cmbFaseProdutivaItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cmbFaseProdutivaItemStateChanged
    }//GEN-LAST:event_cmbFaseProdutivaItemStateChanged

    private void cmbFaseProdutivaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmbFaseProdutivaActionPerformed
        cmbFaseProdutivaItemStateChanged();
    }//GEN-LAST:event_cmbFaseProdutivaActionPerformed

    private void txtDataAberturaFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtDataAberturaFocusLost
        calculaHoraTotalEvento();
    }//GEN-LAST:event_txtDataAberturaFocusLost

    private void txtDataFechamentoFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtDataFechamentoFocusLost
        calculaHoraTotalEvento();
    }//GEN-LAST:event_txtDataFechamentoFocusLost

    /**
     * Opens the form for a given subdivision with the event type, colaborador, phase and shift
     * preselected. Because the dialog is modal, the call blocks until the dialog is closed. The
     * subdivision is assigned directly, skipping the closed-OS and quality checks of
     * aceitarSubDivOSProd. preencherSubDivOsProducao runs before the selections so that the phase
     * combo already holds the route's active phases when celulaProdutiva is selected. A phase
     * selected earlier would be replaced by the new combo model. The method returns true whether
     * the user saved or cancelled.
     */
    public static boolean showDialog(TipoEvento tipoEvento, Colaborador colaborador,
                                     FaseProdutiva celulaProdutiva, TurnoDeTrabalho turnoDeTrabalho, SubdivisaoOSProdLinhaProd subDivisaoOSProd) {
        final EventoOsProdLinhaProdPanel dialog = new EventoOsProdLinhaProdPanel();
        dialog.setSize(810, 600);
        dialog.setLocationRelativeTo(null);
        dialog.setModal(true);
        dialog.subDivisaoOSProd = subDivisaoOSProd;
        dialog.preencherSubDivOsProducao();
        dialog.cmbTipoEvento.setSelectedItem(tipoEvento);
        dialog.pnlColaborador.setAndShowCurrentObject(colaborador);
        dialog.cmbFaseProdutiva.setSelectedItem(celulaProdutiva);
        dialog.cmbTurnoDeTrabalho.setSelectedItem(turnoDeTrabalho);
        dialog.setVisible(true);
        return true;
    }

    /**
     * Loads the two combos and applies the PCP options. An empty result only shows an error and
     * leaves that combo's model unchanged, and loading then moves on to the next step. A service
     * exception from either search is logged and reported, and it ends the method, so the
     * colaborador visibility step is skipped as well.
     */
    public void afterShow() {
        Collection dados = null;
        try {
            // Shifts are filtered by the logged company and sorted by description, so a company
            // with no shifts of its own gets the error even if other companies have shifts.
            dados = Service.simpleFindByCriteria(DAOFactory.getInstance().getDAOTurnoDeTrabalho(), "empresa", StaticObjects.getLogedEmpresa(), 0, "descricao", true);
            if ((dados == null) || (dados.isEmpty())) {
                DialogsHelper.showError("Primeiro Cadastre os Turnos de Trabalho.");
            } else {
                cmbTurnoDeTrabalho.setModel(new DefaultComboBoxModel(dados.toArray()));
            }
            // Event types are not filtered by company and are sorted by description.
            dados = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getTipoEventoDAO(), "descricao");
            if ((dados == null) || (dados.isEmpty())) {
                DialogsHelper.showError("Primeiro Cadastre os Tipos de Eventos");
            } else {
                cmbTipoEvento.setModel(new DefaultComboBoxModel(dados.toArray()));
            }

            // This warns and stops here, because the next statement reads the options.
            if (StaticObjects.getOpcoesPCP() == null) {
                DialogsHelper.showError("Primeiro, cadastre as Opções do PCP.");
                return;
            }

            // The finder is shown only when the flag equals 1. isValidBeforeSave uses the same
            // condition to demand a colaborador.
            if ((StaticObjects.getOpcoesPCP().getObrigarInformarColEvtProd() != null) && (StaticObjects.getOpcoesPCP().getObrigarInformarColEvtProd() == 1)) {
                pnlColaborador.setVisible(true);
            } else {
                pnlColaborador.setVisible(false);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar os Tipos de Eventos." + ex.getMessage());
        }
    }

    /**
     * Writes the hours between opening and closing, as returned by DateUtil.calcularDifHoras, into
     * the read-only field. When either date is missing the field keeps its previous value.
     * clearDatas empties the field after each added row.
     */
    private void calculaHoraTotalEvento() {
        if ((txtDataAbertura.getCurrentDate() != null) && (txtDataFechamento.getCurrentDate() != null)) {
            txtHorasTotaisEvento.setDouble(DateUtil.calcularDifHoras(txtDataAbertura.getCurrentDate(), txtDataFechamento.getCurrentDate()));
        }
    }

    /**
     * Builds an event from the form and adds it to the table only if it passes validation, then
     * clears the dates so the next interval can be typed. The type, shift, phase, colaborador and
     * subdivision stay selected for the next row. On failure the form is left as it is. The focus
     * still moves to the opening date afterwards, which replaces the focus set by the failing
     * check.
     */
    private void adicionarEvento() {
        EventoOsProducaoLinhaProd vo = criarEvento();
        if (isValidBeforeSave(vo)) {
            tblEventos.addRow(vo);
            clearDatas();
        }
        txtDataAbertura.requestFocus();
    }

    /**
     * Wraps the one colaborador chosen in the finder as a link row that points back to the event.
     * With no colaborador chosen the list is empty. isValidBeforeSave rejects an empty list when
     * the options require a colaborador. It also rejects one when the pointing type is 1 or 5 and
     * no equipment is attached.
     */
    private List<ColabEvtOsProdLinhaProd> getColaboradores(EventoOsProducaoLinhaProd vo) {
        List<ColabEvtOsProdLinhaProd> lista = new ArrayList<ColabEvtOsProdLinhaProd>();
        if (pnlColaborador.getCurrentObject() != null) {
            ColabEvtOsProdLinhaProd c = new ColabEvtOsProdLinhaProd();
            c.setColaborador((Colaborador) pnlColaborador.getCurrentObject());
            c.setEventoOsProducao(vo);
            lista.add(c);
        }
        return lista;
    }

    /**
     * Copies the form into a new event. The hours are recomputed first so that horaEvento matches
     * the dates even if a date field never lost focus. The company is the logged one and the
     * registration date is the current time. Either date may still be null here; validation deals
     * with that.
     */
    private EventoOsProducaoLinhaProd criarEvento() {
        calculaHoraTotalEvento();
        EventoOsProducaoLinhaProd vo = new EventoOsProducaoLinhaProd();
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataAbertura(txtDataAbertura.getCurrentDate());
        vo.setDataFechamento(txtDataFechamento.getCurrentDate());
        vo.setTipoEvento((TipoEvento) cmbTipoEvento.getSelectedItem());
        vo.setDataCadastro(new Date());
        vo.setSubdivisaoOSProd(getSubDivisaoOSProd());
        vo.setFaseProdutiva((FaseProdutiva) cmbFaseProdutiva.getSelectedItem());
        vo.setHoraEvento(txtHorasTotaisEvento.getDouble());
        // The colaborador link is built with this event as its parent, so the event has to exist
        // before the list is made.
        vo.setColaboradoresEvtProd(getColaboradores(vo));
        vo.setTurnoDeTrabalho((TurnoDeTrabalho) cmbTurnoDeTrabalho.getSelectedItem());
        // Pointing-type codes: Célula gives 0 and Colaborador / Equipamentos gives 1. Anything
        // else, Ambos or no selection at all, gives 5.
        if (rdbCelula.isSelected()) {
            vo.setTipoApontEvento((short) 0);
        } else if (rdbColaboradorEquipamentos.isSelected()) {
            vo.setTipoApontEvento((short) 1);
        } else {
            vo.setTipoApontEvento((short) 5);
        }
        return vo;
    }

    /**
     * Clears only the interval fields; every other part of the form is kept for the next row.
     */
    private void clearDatas() {
        txtDataAbertura.clear();
        txtDataFechamento.clear();
        txtHorasTotaisEvento.clear();
        txtDataAbertura.requestFocus();
    }

    /**
     * Copies every table row into one list and sends it to the service in a single call. On
     * success an info message is shown and the dialog closes. On a service exception the error is
     * logged, the dialog stays open and the rows remain in the table, so the user can try again.
     * An empty table still calls the service, with an empty list.
     */
    private void salvarEventoOsProdLinhaProd() {
        List<EventoOsProducaoLinhaProd> lista = new ArrayList<EventoOsProducaoLinhaProd>();
        // In this form rows enter the table only through adicionarEvento, so each object is an
        // event built by criarEvento and the cast holds.
        for (Object o : tblEventos.getObjects()) {
            EventoOsProducaoLinhaProd e =
                    (EventoOsProducaoLinhaProd) o;
            lista.add(e);
        }
        try {
            lista = (List<EventoOsProducaoLinhaProd>) Service.saveOrUpdateCollection(lista);
            DialogsHelper.showInfo("Eventos salvos com sucesso!");
            dispose();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao salvar os Eventos OS Produção Linha Produção!");
        }

    }

    /**
     * Runs the checks in a fixed order. The first failure shows its message, usually moves the
     * focus to the matching field, and returns false, so the user fixes one problem per attempt.
     * Date rules: an opening date is required and must not be after the closing date when one is
     * given. It also must not be after the current time. A closing date is required only when the
     * event carries a production communication.
     */
    private boolean isValidBeforeSave(EventoOsProducaoLinhaProd vo) {
        boolean retValue = false;
        retValue = TextValidation.validateRequired(vo.getTipoEvento());
        if (!retValue) {
            DialogsHelper.showError("Informe o Tipo de Evento.");
            cmbTipoEvento.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getTipoApontEvento());
        if (!retValue) {
            DialogsHelper.showError("Informe o Tipo de apontamento (celula, equipamento/colaborador, ambos).");
            rdbAmbos.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getTurnoDeTrabalho());
        if (!retValue) {
            DialogsHelper.showError("Informe o Turno de Trabalho.");
            cmbTurnoDeTrabalho.requestFocus();
            return false;
        }
        // Types 1 and 5 need at least one colaborador or one equipment item; type 0, the cell,
        // needs neither at this point.
        if ((vo.getTipoApontEvento() == 1) || (vo.getTipoApontEvento() == 5)) {
            if ((vo.getColaboradoresEvtProd().isEmpty()) && (vo.getEquipamentos().isEmpty())) {
                DialogsHelper.showError("Informe os colaboradores ou os equipamentos.");
                return false;
            }
        }

        retValue = TextValidation.validateRequired(vo.getDataAbertura());
        if (!retValue) {
            DialogsHelper.showError("Informe a Data de abertura.");
            txtDataAbertura.requestFocus();
            return false;
        }
        // Example: opening at 14:00 and closing at 13:00 on the same day fails, while 10:00 to
        // 10:00 passes because equal times are not after each other. An empty closing date skips
        // this check.
        if ((vo.getDataFechamento() != null) && (vo.getDataAbertura().after(vo.getDataFechamento()))) {
            DialogsHelper.showError("Data de abertura deve ser menor que a Data de Fechamento.");
            txtDataFechamento.requestFocus();
            return false;
        }
        if ((vo.getDataFechamento() == null) && (vo.getComunicadoProducao() != null)) {
            DialogsHelper.showError("Informe a Data de Fechamento, para comunicar a produção.");
            txtDataFechamento.requestFocus();
            return false;
        }
        // An opening in the future is rejected; the closing date has no such limit.
        if (vo.getDataAbertura().after(new Date())) {
            DialogsHelper.showError("Data de abertura deve ser menor que a Data atual.");
            txtDataAbertura.requestFocus();
            return false;
        }
        // The subdivision comes from the shared field, so this check fails when no OS was accepted
        // or when the last lookup failed or was rejected.
        retValue = TextValidation.validateRequired(vo.getSubdivisaoOSProd());
        if (!retValue) {
            DialogsHelper.showError("Informe a Ordem de Serviço de Produção.");
            txtSubCodOS.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getFaseProdutiva());
        if (!retValue) {
            DialogsHelper.showError("Informe a Célula Produtiva.");
            cmbFaseProdutiva.requestFocus();
            return false;
        }
        // This is the same flag that makes the colaborador finder visible. When it equals 1 a
        // colaborador is required whatever the pointing type.
        if ((StaticObjects.getOpcoesPCP().getObrigarInformarColEvtProd() != null) && (StaticObjects.getOpcoesPCP().getObrigarInformarColEvtProd() == 1)
                && (vo.getColaboradoresEvtProd().isEmpty())) {
            DialogsHelper.showError("Informe os Colaboradores!");
            return false;
        }

        return true;
    }

    /**
     * Replaces the designer placeholder with the event model and its columns and makes the table
     * editable.
     */
    private void initTable() {
        tblEventos.setModel(new EventoOsProdLinhaProdTableModel(null));
        tblEventos.setColumnModel(new EventoOsProdLinhaProdColumnModel());
        tblEventos.setReadWrite();
    }

    /**
     * Deletes the rows selected in the table. Those rows were never saved, so removing them only
     * changes what Salvar will send.
     */
    private void removerEvento() {
        tblEventos.deleteSelectedRowsFromStandardTableModel(true);
    }

    private void cmbTipoEventoItemStateChanged() {
        procurarEventoDoTipoNaoFechado();
    }

    /**
     * Asks the OS service, by the action name procurarEventoOsAberto, for an event that is still
     * open for the selected type, subdivision and phase. It runs only when all three are set and
     * the type combo is enabled, so nothing is queried until a subdivision and a phase are chosen.
     * Service errors are logged and reported without changing the form.
     */
    private void procurarEventoDoTipoNaoFechado() {
        if ((cmbTipoEvento.getSelectedItem() != null) && (getSubDivisaoOSProd() != null)
                && (cmbFaseProdutiva.getSelectedItem() != null) && (cmbTipoEvento.isEnabled())) {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("tipoEvento", cmbTipoEvento.getSelectedItem());
            r.setAttribute("subDivOrdemProd", getSubDivisaoOSProd());
            r.setAttribute("faseProd", cmbFaseProdutiva.getSelectedItem());
            try {
                EventoOsProducaoLinhaProd e = (EventoOsProducaoLinhaProd) ServiceFactory.getOrdemServicoProdLinhaProdService().execute(r, "procurarEventoOsAberto");
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar os eventos da Ordem de Produção.");
            }
        }
    }

    public SubdivisaoOSProdLinhaProd getSubDivisaoOSProd() {
        return subDivisaoOSProd;
    }

    /**
     * Assigns the subdivision without the checks in aceitarSubDivOSProd and without refreshing the
     * screen; callers that want the screen updated call preencherSubDivOsProducao afterwards.
     */
    public void setSubDivisaoOSProd(SubdivisaoOSProdLinhaProd subDivisaoOSProd) {
        this.subDivisaoOSProd = subDivisaoOSProd;
    }

    private void cmbFaseProdutivaItemStateChanged() {
        procurarEventoDoTipoNaoFechado();
    }

    /**
     * Looks up the subdivision for the typed OS code and sub code within the logged company.
     * Nothing happens while the sub code is empty, zero or negative. If the lookup throws, the
     * exception's message is shown and the subdivision is set to null. The sub code, description
     * and dates are then emptied, while the main OS code stays as typed.
     */
    private void procuraOsProducao() {
        if ((txtSubCodOS.getShort() != null) && (txtSubCodOS.getShort() > 0)) {
            try {
                aceitarSubDivOSProd(OrdemServicoProdLinhaProdUtilities.findSubDivOSProducao(txtCodOS.getLong(), txtSubCodOS.getShort(), StaticObjects.getLogedEmpresa()));
            } catch (OrdemServicoProducaoNotFoundException | ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
                setSubDivisaoOSProd(null);
                clearSubDivOSProducao();
            }
        }
    }

    /**
     * Writes the accepted subdivision back into the code fields and the description, then
     * refreshes the status label. The main code is read through the subdivision's parent order.
     */
    private void subDivOSProducaoToScreen() {
        if (getSubDivisaoOSProd() != null) {
            txtCodOS.setLong(getSubDivisaoOSProd().getOrdemServicoProdLinhaProd().getCodigo());
            txtSubCodOS.setShort(getSubDivisaoOSProd().getNrOrdem());
            txtDescricaoOrdemServicoProducao.setText(getSubDivisaoOSProd().getDescricao());
            showStatusSubOS();
        }
    }

    /**
     * Reports whether any event already exists for the current subdivision. It searches events
     * whose subdivisaoOSProd equals the field and checks whether the result is null. Service
     * errors are logged and reported, and the label is left unchanged.
     */
    private void showStatusSubOS() {
        try {
            BaseCriteria b = BaseCriteria.create(
                    DAOFactory.getInstance().getEventoOsProdLinhaProdDAO().getVOClass()
            );
            b.and().equal("subdivisaoOSProd", subDivisaoOSProd);
            Object ret = Service.executeSearchUniqueResult(b);
            if (ret != null) {
                lblStatusEvento.setText("Existem apontamentos para a SUBOS informada.");
            } else {
                lblStatusEvento.setText("Não existem apontamentos para a SUBOS informada.");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao verificar histórico de apontamentos para a subos informada.");
        }
    }

    /**
     * Fills the phase combo with the active phases of the subdivision's production route, in the
     * order CompRoteiroProducao returns them. A DefaultComboBoxModel built from a non-empty array
     * selects its first element, so the open-event lookup is re-run explicitly for that phase. A
     * null subdivision leaves the combo unchanged.
     */
    private void preencherFasesProdutivas(SubdivisaoOSProdLinhaProd rot) {
        if (rot != null) {
            List cel = new ArrayList<FaseProdutiva>();
            for (Object o : CompRoteiroProducao.getFasesAtivas(rot.getRoteiroProducao())) {
                FaseProdutiva f = (FaseProdutiva) o;
                cel.add(f);
            }
            cmbFaseProdutiva.setModel(new DefaultComboBoxModel(cel.toArray()));
            cmbFaseProdutivaItemStateChanged();
        }
    }

    /**
     * Empties the sub code, the description and both dates. The main OS code, the hours field and
     * the status label are not touched.
     */
    private void clearSubDivOSProducao() {
        txtSubCodOS.clear();
        txtDescricaoOrdemServicoProducao.clear();
        txtDataAbertura.clear();
        txtDataFechamento.clear();
    }

    /**
     * Picks a subdivision through the OS utility's search with a null argument and passes it
     * through the same acceptance checks as a typed code. On a service error the subdivision is
     * set to null and the fields are emptied.
     */
    private void btnProcuraSubDivOsProducao() {
        try {
            aceitarSubDivOSProd(OrdemServicoProdLinhaProdUtilities.findSubDivOrdemServicoProducao(null));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            setSubDivisaoOSProd(null);
            clearSubDivOSProducao();
        }
    }

    /**
     * Acceptance gate for subdivisions chosen through the code fields or the search button. The
     * candidate is stored first because the checks read it back through the getter. A closed OS is
     * rejected. So is a subdivision without quality control when the PCP option
     * BloquearAptContQuaLP is 1. A rejection puts null back and shows an error but does not clear
     * the fields already on screen. Only a subdivision that passes both checks is shown.
     */
    private void aceitarSubDivOSProd(SubdivisaoOSProdLinhaProd subDivisao) {
        setSubDivisaoOSProd(subDivisao);
        if (getSubDivisaoOSProd().getDataFechamento() != null) {
            DialogsHelper.showError("OS já fechada.");
            setSubDivisaoOSProd(null);
            return;
        }
        if ((StaticObjects.getOpcoesPCP().getBloquearAptContQuaLP() == 1)
                && (getSubDivisaoOSProd().getContQualidadeProdSubOS() == null)) {
            DialogsHelper.showError("Não foi realizado o controle de qualidade para esta subdivisão.");
            setSubDivisaoOSProd(null);
            return;
        }
        preencherSubDivOsProducao();
    }

    /**
     * Shows the subdivision, or clears the fields when there is none. The open-event lookup first
     * runs with whatever phase was selected before. preencherFasesProdutivas then loads the
     * route's phases and runs the lookup again, so the last lookup uses a phase of the new route.
     */
    private void preencherSubDivOsProducao() {
        if (getSubDivisaoOSProd() != null) {
            subDivOSProducaoToScreen();
            cmbTipoEventoItemStateChanged();
            preencherFasesProdutivas(getSubDivisaoOSProd());
        } else {
            clearSubDivOSProducao();
        }
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoButton btnAdicionarEvento;
    private contato.swing.ContatoButton btnCancelar;
    private contato.swing.ContatoButton btnPesquisarOrdemProducao;
    private contato.swing.ContatoButton btnRemoverEvento;
    private contato.swing.ContatoButton btnSalvarItem;
    private contato.swing.ContatoComboBox cmbFaseProdutiva;
    private contato.swing.ContatoComboBox cmbTipoEvento;
    private contato.swing.ContatoComboBox cmbTurnoDeTrabalho;
    private contato.swing.ContatoButtonGroup contatoButtonGroup1;
    private contato.swing.ContatoLabel contatoLabel10;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoLabel contatoLabel3;
    private contato.swing.ContatoLabel contatoLabel4;
    private contato.swing.ContatoLabel contatoLabel5;
    private contato.swing.ContatoLabel contatoLabel6;
    private contato.swing.ContatoLabel contatoLabel8;
    private contato.swing.ContatoLabel contatoLabel9;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoPanel contatoPanel3;
    private contato.swing.ContatoPanel contatoPanel6;
    private javax.swing.JScrollPane jScrollPane1;
    private contato.swing.ContatoLabel lblStatusEvento;
    /**
     * Colaborador finder; its current object is the single colaborador that getColaboradores
     * attaches to each new event.
     */
    private mentor.gui.components.swing.entityfinder.SearchEntityFrame pnlColaborador;
    private contato.swing.ContatoRadioButton rdbAmbos;
    private contato.swing.ContatoRadioButton rdbCelula;
    private contato.swing.ContatoRadioButton rdbColaboradorEquipamentos;
    /**
     * Pending events; its objects are exactly what salvarEventoOsProdLinhaProd sends to the
     * service.
     */
    private contato.swing.ContatoTable tblEventos;
    private contato.swing.ContatoLongTextField txtCodOS;
    private contato.swing.ContatoDateTimeTextField txtDataAbertura;
    private contato.swing.ContatoDateTimeTextField txtDataFechamento;
    private contato.swing.ContatoTextField txtDescricaoOrdemServicoProducao;
    /**
     * Read-only hours, written by calculaHoraTotalEvento and copied into horaEvento by
     * criarEvento.
     */
    private contato.swing.ContatoDoubleTextField txtHorasTotaisEvento;
    private contato.swing.ContatoShortTextField txtSubCodOS;
    // End of variables declaration//GEN-END:variables
    private TLogger logger = TLogger.get(getClass());
}
