/*
 * Swing panel that changes the commission percentage on the representative titles found for one
 * invoice number and series, and can also change the commission and representative on that
 * invoice's order. The representative comes from the code field or the search button, and leaving
 * the series or number field loads the matching titles from TituloService into the table. The
 * remove button drops rows from the table. On confirmation, percPedido, atualizarComissaoTitulo
 * and gravarDados run in that order. The six private fields hold the last confirmed values, and
 * currentObjectToScreen puts them back on screen and reloads the table from them.
 */
package mentor.gui.frame.vendas.manutencaocomissoesfaturamento;

import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.TituloRepresentante;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.controller.type.Confirm;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.vendas.manutencaocomissoesfaturamento.model.CadastroManutencaoComissoesFaturamentoColumnModel;
import mentor.gui.frame.vendas.manutencaocomissoesfaturamento.model.CadastroManutencaoComissoesFaturamentoTableModel;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.impl.TituloService;
import mentor.utilities.representante.RepresentanteUtilities;
import mentor.utilities.representante.exceptions.RepresentanteNotActiveException;
import mentor.utilities.representante.exceptions.RepresentanteNotFoundException;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;

public class CadastroManutencaoComissoesFaturamentoFrame extends BasePanel implements ActionListener, FocusListener, Confirm, New {
    private TLogger logger = TLogger.get(this.getClass());

    /**
     * Screen values as of the last confirmed change: gravarDados writes them and
     * currentObjectToScreen reads them, so they stay null until a confirmation has completed.
     */
    private Long codRepresentante;
    private String descricaoRepresentante;
    private Double percFaturamento;
    private Long nrNota;
    private String serie;
    private Double percComissao;

    /**
     * initTableTitulo must run after initComponents because it replaces the placeholder table
     * model built there. The representative code, series and number fields all share this panel's
     * focusLost, and both buttons share its actionPerformed, which tell them apart by event
     * source.
     */
    public CadastroManutencaoComissoesFaturamentoFrame() {
        initComponents();
        initTableTitulo();
        txtCodigoRepresentante.addFocusListener(this);
        this.btnPesquisarRepresentante.addActionListener(this);
        this.btnRemoverTitulo.addActionListener(this);
        this.txtSerie.addFocusListener(this);
        this.txtNrNota.addFocusListener(this);
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        contatoPanel1 = new contato.swing.ContatoPanel();
        lblCodigoRepresentante = new contato.swing.ContatoLabel();
        txtCodigoRepresentante = new contato.swing.ContatoLongTextField();
        txtDescricaoRepresentante = new contato.swing.ContatoTextField();
        btnPesquisarRepresentante = new contato.swing.ContatoSearchButton();
        lblPercentualFaturamento = new contato.swing.ContatoLabel();
        txtPercentualFaturamento = new contato.swing.ContatoDoubleTextField();
        contatoPanel2 = new contato.swing.ContatoPanel();
        lblNumeroNota = new contato.swing.ContatoLabel();
        lblSerie = new contato.swing.ContatoLabel();
        txtNrNota = new contato.swing.ContatoLongTextField();
        txtSerie = new contato.swing.ContatoTextField();
        lblPercComissao = new contato.swing.ContatoLabel();
        txtPercComissao = new contato.swing.ContatoDoubleTextField();
        btnRemoverTitulo = new contato.swing.ContatoButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblTitulos = new contato.swing.ContatoTable();
        chcAlterarPedido = new contato.swing.ContatoCheckBox();

        setLayout(new java.awt.GridBagLayout());

        contatoPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Representante", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        contatoPanel1.setMinimumSize(new java.awt.Dimension(500, 105));
        contatoPanel1.setPreferredSize(new java.awt.Dimension(500, 105));

        lblCodigoRepresentante.setText("C\u00f3digo");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel1.add(lblCodigoRepresentante, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel1.add(txtCodigoRepresentante, gridBagConstraints);

        // The name is never typed; only preencherRepresentante fills it, from the found
        // representative's person.
        txtDescricaoRepresentante.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(txtDescricaoRepresentante, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(btnPesquisarRepresentante, gridBagConstraints);

        lblPercentualFaturamento.setText("Percentual no Faturamento (%)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        contatoPanel1.add(lblPercentualFaturamento, gridBagConstraints);

        // Shows the found representative's getComissaoFaturamento value. It is display only and
        // takes no part in the update.
        txtPercentualFaturamento.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel1.add(txtPercentualFaturamento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        contatoPanel2.setMinimumSize(new java.awt.Dimension(500, 40));
        contatoPanel2.setPreferredSize(new java.awt.Dimension(500, 40));

        lblNumeroNota.setText("Nr. da Nota");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel2.add(lblNumeroNota, gridBagConstraints);

        lblSerie.setText("S\u00e9rie");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(lblSerie, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 1, 0);
        contatoPanel2.add(txtNrNota, gridBagConstraints);

        txtSerie.setMinimumSize(new java.awt.Dimension(70, 18));
        txtSerie.setPreferredSize(new java.awt.Dimension(70, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 1, 0);
        contatoPanel2.add(txtSerie, gridBagConstraints);

        lblPercComissao.setText("% de Comiss\u00e3o");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(lblPercComissao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(txtPercComissao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoPanel2, gridBagConstraints);

        btnRemoverTitulo.setText("Remover T\u00edtulo");
        btnRemoverTitulo.setMinimumSize(new java.awt.Dimension(126, 20));
        btnRemoverTitulo.setPreferredSize(new java.awt.Dimension(126, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        // The 300-pixel left inset pushes the button toward the right edge, above the table.
        gridBagConstraints.insets = new java.awt.Insets(5, 300, 0, 0);
        add(btnRemoverTitulo, gridBagConstraints);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(452, 275));

        // Four empty placeholder rows that initTableTitulo replaces with the titles model as soon
        // as the constructor continues.
        tblTitulos.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane1.setViewportView(tblTitulos);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        chcAlterarPedido.setText("Alterar Comissao no Pedido");
        // All three checkbox listeners forward to empty handlers. The box's state matters only
        // when percPedido reads it during confirmation.
        chcAlterarPedido.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                chcAlterarPedidoItemStateChanged(evt);
            }
        });
        chcAlterarPedido.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chcAlterarPedidoActionPerformed(evt);
            }
        });
        chcAlterarPedido.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                chcAlterarPedidoFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        add(chcAlterarPedido, gridBagConstraints);
    }

    private void chcAlterarPedidoActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void chcAlterarPedidoItemStateChanged(java.awt.event.ItemEvent evt) {
    }

    private void chcAlterarPedidoFocusLost(java.awt.event.FocusEvent evt) {
    }

    private contato.swing.ContatoSearchButton btnPesquisarRepresentante;
    private contato.swing.ContatoButton btnRemoverTitulo;
    private contato.swing.ContatoCheckBox chcAlterarPedido;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoPanel contatoPanel2;
    private javax.swing.JScrollPane jScrollPane1;
    private contato.swing.ContatoLabel lblCodigoRepresentante;
    private contato.swing.ContatoLabel lblNumeroNota;
    private contato.swing.ContatoLabel lblPercComissao;
    private contato.swing.ContatoLabel lblPercentualFaturamento;
    private contato.swing.ContatoLabel lblSerie;
    private contato.swing.ContatoTable tblTitulos;
    private contato.swing.ContatoLongTextField txtCodigoRepresentante;
    private contato.swing.ContatoTextField txtDescricaoRepresentante;
    private contato.swing.ContatoLongTextField txtNrNota;
    private contato.swing.ContatoDoubleTextField txtPercComissao;
    private contato.swing.ContatoDoubleTextField txtPercentualFaturamento;
    private contato.swing.ContatoTextField txtSerie;

    @Override
    public void currentObjectToScreen() {
        // Restores the cached fields first, because preencherGridTitulos builds its query from the
        // series and number text fields, not from the cached values.
        txtCodigoRepresentante.setLong(this.codRepresentante);
        txtDescricaoRepresentante.setText(this.descricaoRepresentante);
        txtPercentualFaturamento.setDouble(this.percFaturamento);
        txtNrNota.setLong(this.nrNota);
        txtSerie.setText(this.serie);
        txtPercComissao.setDouble(this.percComissao);
        this.preencherGridTitulos();
    }

    @Override
    public void screenToCurrentObject() {
    }

    @Override
    public BaseDAO getDAO() {
        // The panel reaches its data through TituloService and PedidoService, not through a panel
        // DAO, so any caller that asks for one gets this exception.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void getFirstFocus() {
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The search button passes null rather than a code, so the lookup is left to
        // RepresentanteUtilities.
        if (e.getSource().equals(this.btnPesquisarRepresentante)) {
            this.findRepresentante(null);
        } else if (e.getSource().equals(this.btnRemoverTitulo)) {
            this.removerTitulo();
        }
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
        // A positive code triggers a lookup. An empty or non-positive code, for example 0, clears
        // the code, name and billing percentage together, so no stale name stays next to a blank
        // code.
        if (e.getSource().equals(this.txtCodigoRepresentante)) {
            if (txtCodigoRepresentante.getLong() != null && txtCodigoRepresentante.getLong() > 0) {
                this.findRepresentante(txtCodigoRepresentante.getLong());
            } else {
                this.clearRepresentante();
            }
        } else if (e.getSource().equals(this.txtSerie) || e.getSource().equals(this.txtNrNota)) {
            // Leaving the series or the invoice number field reloads the titles for the current
            // series and invoice number. The number may still be empty at this point.
            this.preencherGridTitulos();
        }
    }

    /**
     * Each of the three failure cases logs the error, shows its own message and clears the
     * representative fields. That way a failed lookup never leaves an unconfirmed code on screen
     * for atualizarComissaoTitulo to send.
     */
    private void findRepresentante(Long id) {
        try {
            Representante r = RepresentanteUtilities.findRepresentante(id);
            this.preencherRepresentante(r);
        } catch (RepresentanteNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            ContatoDialogsHelper.showError("Representante inexistente!");
            this.clearRepresentante();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            ContatoDialogsHelper.showError("Erro ao pesquisar o Representante!");
            this.clearRepresentante();
        } catch (RepresentanteNotActiveException ex) {
            logger.error(ex.getMessage(), ex);
            ContatoDialogsHelper.showError("Representante inativo!");
            this.clearRepresentante();
        }
    }

    /**
     * Writes back the entity's identifier, which replaces whatever code was typed. A null
     * representative is handled the same way as a failed lookup.
     */
    private void preencherRepresentante(Representante r) {
        if (r != null) {
            txtCodigoRepresentante.setLong(r.getIdentificador());
            txtDescricaoRepresentante.setText(r.getPessoa().getNome());
            txtPercentualFaturamento.setDouble(r.getComissaoFaturamento());
        } else {
            this.clearRepresentante();
        }
    }

    /**
     * Clears only the three representative fields. The note fields, the percentage and the table
     * rows stay as they are.
     */
    private void clearRepresentante() {
        txtCodigoRepresentante.clear();
        txtDescricaoRepresentante.clear();
        txtPercentualFaturamento.clear();
    }

    /**
     * Starts the table with an empty list and makes it editable with automatic key handling. The
     * rows are TituloRepresentante objects, which atualizarComissaoTitulo later reads back through
     * getObjects.
     */
    private void initTableTitulo() {
        tblTitulos.setModel(new CadastroManutencaoComissoesFaturamentoTableModel(
                new ArrayList()));
        tblTitulos.setColumnModel(
                new CadastroManutencaoComissoesFaturamentoColumnModel());
        tblTitulos.setAutoKeyEventListener(true);
        tblTitulos.setReadWrite();
    }

    /**
     * Rows are only removed from the table, and the database is not touched. Because
     * atualizarComissaoTitulo walks the current table objects, removed titles are left out of the
     * next commission update.
     */
    private void removerTitulo() {
        if (this.isAllowAction()) {
            tblTitulos.deleteSelectedRowsFromStandardTableModel();
        }
    }

    /**
     * Sends the series text and note number under the keys "serie" and "nrNota" and expects a list
     * of TituloRepresentante back. A service failure is logged and reported, and the table is left
     * as it was.
     */
    private void preencherGridTitulos() {
        try {
            CoreRequestContext c = new CoreRequestContext();
            c.setAttribute("serie", txtSerie.getText());
            c.setAttribute("nrNota", txtNrNota.getLong());
            List<TituloRepresentante> t = (List<TituloRepresentante>) ServiceFactory.getTituloService().execute(c, TituloService.FIND_TITULOS_COMISSAO);

            // For each title, loads the title at depth 1 and, when it has a representative, that
            // representative and its person at depth 0, before the rows go to the table.
            for (TituloRepresentante r : t) {
                this.initializeObject(DAOFactory.getInstance().getTituloDAO(), r, 1);
                if (r.getRepresentante() != null) {
                    this.initializeObject(DAOFactory.getInstance().getTituloDAO(), r.getRepresentante(), 0);
                    this.initializeObject(DAOFactory.getInstance().getTituloDAO(), r.getRepresentante().getPessoa(), 0);
                }
            }
            this.colocarNoGrig(t);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar os títulos.");
        }
    }

    /**
     * Copies the raw service result into a typed list by casting each element. An element of any
     * other class would stop the copy with a ClassCastException before addRows runs.
     */
    private void colocarNoGrig(List t) {
        List<TituloRepresentante> list = new ArrayList();
        for (Object o : t) {
            TituloRepresentante ti = (TituloRepresentante) o;
            list.add(ti);
        }
        tblTitulos.addRows(list, false);
    }

    /**
     * Asks TituloService whether the note in the request exists. If the call throws
     * ExceptionService, the error is only logged and the method answers with its starting value,
     * true.
     */
    private boolean verificarExisteNota(CoreRequestContext request) {
        Boolean b = true;
        try {
            b = (Boolean) ServiceFactory.getTituloService().execute(request, TituloService.VERIFICAR_EXISTE_NOTA);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
        }
        return b;
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // The order change runs only after the confirmation question below is answered with the
        // first option. Answering "no" there leaves the order untouched.
        int showQuestion = ContatoDialogsHelper.showQuestion("Deseja realmente trocar a %Comissao para " + txtPercComissao.getText() + "?");
        // Zero is the first option of the question dialog.
        if (showQuestion == 0) {
            percPedido();
            atualizarComissaoTitulo();
            gravarDados();
        } else {
            // Any other answer stops the confirmation with a RuntimeException whose message asks
            // for the percentage, so neither the titles nor the cached fields change.
            throw new RuntimeException("Coloque o valor que deseja trocar na %Comissão!");
        }
    }

    /**
     * Sends one UPDATE_COMISSAO_TITULO request per table row, each with the same percentage and
     * representative code. For example, with code 12 and two rows, two requests go out, each with
     * its row's own id and idRepresentante 12. With the code empty, each request carries the row's
     * title id and a null representative.
     */
    private void atualizarComissaoTitulo() throws ExceptionService {
        for (Object o : tblTitulos.getObjects()) {
            TituloRepresentante t = (TituloRepresentante) o;

            CoreRequestContext request = new CoreRequestContext();
            // The row is the title's commission line: with a representative the line itself is
            // updated, without one the percentage goes on its title.
            Long rep = txtCodigoRepresentante.getLong();
            request.setAttribute("idTitulo", rep == null || rep <= 0 ? t.getTitulo().getIdentificador() : t.getIdentificador());
            request.setAttribute("percComissao", txtPercComissao.getDouble());
            request.setAttribute("idRepresentante", txtCodigoRepresentante.getLong());
            ServiceFactory.getTituloService().execute(request, TituloService.UPDATE_COMISSAO_TITULO);
        }
        // Runs once, after all rows, so the order is changed only when every title update
        // succeeded.
        this.SalvarPedido();
    }

    /**
     * Finds the order for the note using only the number, under the key "idNota", without the
     * series. A null result skips the order update, and an ExceptionService is only logged, so
     * confirmation still goes on to gravarDados.
     */
    private void SalvarPedido() {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("idNota", txtNrNota.getLong());
        try {
            Object o = ServiceFactory.getTituloService().execute(request, TituloService.FIND_PEDIDO_NOTA);
            if (o != null) {
                this.UpdatePedido(o);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * Passes the lookup result under "idPedido" exactly as the service returned it, together with
     * the representative code from the screen.
     */
    private void UpdatePedido(Object o) {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("idPedido", o);
        request.setAttribute("idRepresentante", txtCodigoRepresentante.getLong());
        try {
            ServiceFactory.getTituloService().execute(request, TituloService.UPDATE_PEDIDO_NOTA);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
        }
    }

    private void gravarDados() {
        // Caches the confirmed screen values so that a later currentObjectToScreen can show them
        // again and reload the same titles.
        this.codRepresentante = txtCodigoRepresentante.getLong();
        this.descricaoRepresentante = txtDescricaoRepresentante.getText();
        this.percFaturamento = txtPercentualFaturamento.getDouble();
        this.nrNota = txtNrNota.getLong();
        this.serie = txtSerie.getText();
        this.percComissao = txtPercComissao.getDouble();
    }

    @Override
    public void newAction() throws ExceptionService {
        txtCodigoRepresentante.clear();
        txtDescricaoRepresentante.clear();
        txtPercentualFaturamento.clear();
        txtNrNota.clear();
        txtSerie.clear();
        txtPercComissao.clear();
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = false;
        // An empty or non-positive number, for example 0, fails with focus moved to the number
        // field. A number such as 100 with a blank series fails with focus moved to the series
        // field. Otherwise the result is whatever validateRequired returned for the series.
        if (txtNrNota.getLong() != null && txtNrNota.getLong() > 0) {
            retValue = TextValidation.validateRequired(txtSerie.getText());
            if (!retValue) {
                DialogsHelper.showError("Série é obrigatório.");
                this.txtSerie.requestFocus();
                return false;
            }
        } else {
            DialogsHelper.showError("Número da Nota é obrigatório!");
            this.txtNrNota.requestFocus();
            return false;
        }
        return retValue;
    }

    /**
     * Does nothing unless the panel allows actions and enable is true. It asks PedidoService
     * "findPedidoComissao" for the order id of the note number and stops with a message when the
     * answer is null or negative, for example -1. Otherwise it loads that order by its identifier
     * and saves it with the percentage from the screen. Service errors are only logged.
     */
    private void setarValorPedido(boolean enable) {
        try {
            Long idPedido = null;
            Pedido pedido = null;
            if (this.isAllowAction() && enable) {
                if (txtNrNota.getLong() != null && txtNrNota.getLong() > 0) {
                    CoreRequestContext requestContext = new CoreRequestContext();
                    requestContext.setAttribute("numeroNota", txtNrNota.getLong());

                    Integer lista = (Integer) ServiceFactory.getPedidoService().execute(requestContext, "findPedidoComissao");

                    if (lista == null || lista < 0) {
                        DialogsHelper.showError("Não Existem Pedidos Para Esta Nota!");
                        return;
                    }
                    // The service answers with an Integer, so it is widened to Long to match the
                    // identifier used in the criteria below.
                    idPedido = lista.longValue();
                } else {
                    DialogsHelper.showError(" Primeiro informe o numero e serie da nota");
                }
                BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getDAOPedido().getVOClass());
                b.and().equal("identificador", idPedido);
                pedido = (Pedido) Service.executeSearchUniqueResult(b);
                if (pedido != null) {
                    pedido.setPercComissao(txtPercComissao.getDouble());
                    Service.simpleSave(DAOFactory.getInstance().getPedidoDAO(), pedido);
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * The order is changed only when the checkbox is ticked and the extra question is answered
     * with the first option. Because the box is known to be ticked here, setarValorPedido always
     * receives true.
     */
    private void percPedido() {
        if (chcAlterarPedido.isSelected()) {
            int showQuestion = contato.dialog.ContatoDialogsHelper.showQuestion(" Deseja alterar comissao de pedido ja faturado? ");
            if (showQuestion == 0) {
                setarValorPedido(chcAlterarPedido.isSelected());
            }
        }
    }

    @Override
    public boolean findAction() throws ExceptionService {
        DialogsHelper.showInfo("Operação não permitida!");
        return false;
    }
}
