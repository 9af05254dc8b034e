/*
 * Builds a Swing panel that collects a date range, an optional product code range and a chart
 * option, checks them, and passes them as named parameters to a compiled report. The constructor
 * lays out the controls, fills the product defaults, registers itself with the print panel and
 * hides the product fields until the product filter checkbox is ticked. Leaving a code field or
 * pressing a search button goes through preencherIdProdutoInicial or preencherIdProdutoFinal,
 * which look up the product and write its id and name back into the same pair of fields. When the
 * user prints, isValidBeforePrint guards the inputs and print turns the field values into the
 * report's parameter map.
 */
package mentor.gui.frame.pcp.relatorios;

import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.impl.RelatorioService;
import mentor.utilities.produto.ProdutoUtilities;
import mentor.utilities.produto.exceptions.ProdutoNotActiveException;
import mentor.utilities.produto.exceptions.ProdutoNotFoundException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

/**
 * Implements ActionListener only to react to the product filter checkbox, and PrintReportListener
 * so the print panel can hold this object and call its validation and printing methods.
 */
public class ListagemEvolucaoCustoProdutoFrame extends javax.swing.JPanel implements PrintReportListener, ActionListener {

    /**
     * Logger keyed to the runtime class; every catch block in this panel writes its exception
     * here, whether or not it also shows a dialog.
     */
    private final TLogger logger = TLogger.get(this.getClass());

    /** Creates new form ListagemEvolucaoCustoProdutoFrame */
    public ListagemEvolucaoCustoProdutoFrame() {
        // initComponents must run first, because each later step reads or configures fields it
        // creates and would otherwise hit null references; addEvent comes last so the checkbox is
        // wired only once the panel it toggles exists and is hidden.
        initComponents();
        initFieldsproduct();
        initPropriets();
        initPanels();
        addEvent();
    }

    // Variables declaration - do not modify
    private contato.swing.ContatoButton btnProdutoFinal;
    private contato.swing.ContatoButton btnProdutoInicial;
    private contato.swing.ContatoCheckBox chkGrafico;
    private contato.swing.ContatoCheckBox chkProduto;
    private mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoLabel contatoLabel5;
    private contato.swing.ContatoLabel contatoLabel6;
    private contato.swing.ContatoLabel contatoLabel7;
    private contato.swing.ContatoLabel contatoLabel8;
    private contato.swing.ContatoPanel pnlData;
    private contato.swing.ContatoPanel pnlFiltrarProduto;
    private contato.swing.ContatoPanel pnlGrafico;
    private contato.swing.ContatoPanel pnlProduto;
    private mentor.gui.components.swing.printreportcomponent.PrintReportPanel printReportPanel1;
    private contato.swing.ContatoDateTextField txtDataFinal;
    private contato.swing.ContatoDateTextField txtDataInicial;
    private contato.swing.ContatoTextField txtDescricaoProdutoFinal;
    private contato.swing.ContatoTextField txtDescricaoProdutoInicial;
    private contato.swing.ContatoLongTextField txtProdutoFinal;
    private contato.swing.ContatoLongTextField txtProdutoInicial;
    // End of variables declaration
    private void initComponents() {

        pnlData = new contato.swing.ContatoPanel();
        contatoLabel1 = new contato.swing.ContatoLabel();
        contatoLabel2 = new contato.swing.ContatoLabel();
        txtDataInicial = new contato.swing.ContatoDateTextField();
        txtDataFinal = new contato.swing.ContatoDateTextField();
        completaFechoRelatorioFrame1 = new mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame();
        printReportPanel1 = new mentor.gui.components.swing.printreportcomponent.PrintReportPanel();
        pnlProduto = new contato.swing.ContatoPanel();
        contatoLabel5 = new contato.swing.ContatoLabel();
        contatoLabel6 = new contato.swing.ContatoLabel();
        txtProdutoInicial = new contato.swing.ContatoLongTextField();
        txtProdutoFinal = new contato.swing.ContatoLongTextField();
        txtDescricaoProdutoInicial = new contato.swing.ContatoTextField();
        txtDescricaoProdutoFinal = new contato.swing.ContatoTextField();
        btnProdutoInicial = new contato.swing.ContatoButton();
        btnProdutoFinal = new contato.swing.ContatoButton();
        contatoLabel7 = new contato.swing.ContatoLabel();
        contatoLabel8 = new contato.swing.ContatoLabel();
        pnlFiltrarProduto = new contato.swing.ContatoPanel();
        chkProduto = new contato.swing.ContatoCheckBox();
        pnlGrafico = new contato.swing.ContatoPanel();
        chkGrafico = new contato.swing.ContatoCheckBox();

        setLayout(new java.awt.GridBagLayout());

        // Inside the date panel the labels sit in row 0 and the two date fields in row 1, with the
        // final column shifted 8 pixels right.
        pnlData.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Data de Entrada", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlData.setMinimumSize(new java.awt.Dimension(160, 60));
        pnlData.setPreferredSize(new java.awt.Dimension(160, 60));

        contatoLabel1.setText("Inicial");
        pnlData.add(contatoLabel1, new java.awt.GridBagConstraints());

        contatoLabel2.setText("Final");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 8, 0, 0);
        pnlData.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlData.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 8, 0, 0);
        pnlData.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
        add(pnlData, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        // weighty 1.0 on the last row gives it all spare vertical height, and NORTH keeps the
        // print controls at the top of that space so the form stays packed above.
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        // Laid out as label row then input row, for the initial product (rows 0-1) and the final
        // product (rows 2-3); the columns are code, description, search button.
        pnlProduto.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Produtos", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlProduto.setMinimumSize(new java.awt.Dimension(470, 95));
        pnlProduto.setPreferredSize(new java.awt.Dimension(470, 95));

        contatoLabel5.setText("Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlProduto.add(contatoLabel5, gridBagConstraints);

        contatoLabel6.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlProduto.add(contatoLabel6, gridBagConstraints);

        // Leaving the code field triggers a lookup, so the description follows whatever code was
        // typed.
        txtProdutoInicial.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtProdutoInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlProduto.add(txtProdutoInicial, gridBagConstraints);

        txtProdutoFinal.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtProdutoFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlProduto.add(txtProdutoFinal, gridBagConstraints);

        // Descriptions are read-only: they are only filled from lookups, never typed.
        txtDescricaoProdutoInicial.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlProduto.add(txtDescricaoProdutoInicial, gridBagConstraints);

        txtDescricaoProdutoFinal.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlProduto.add(txtDescricaoProdutoFinal, gridBagConstraints);

        btnProdutoInicial.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnProdutoInicial.setText("Pesquisar");
        btnProdutoInicial.setMaximumSize(new java.awt.Dimension(120, 20));
        btnProdutoInicial.setMinimumSize(new java.awt.Dimension(120, 20));
        btnProdutoInicial.setPreferredSize(new java.awt.Dimension(120, 20));
        btnProdutoInicial.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnProdutoInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlProduto.add(btnProdutoInicial, gridBagConstraints);

        btnProdutoFinal.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnProdutoFinal.setText("Pesquisar");
        btnProdutoFinal.setMaximumSize(new java.awt.Dimension(120, 20));
        btnProdutoFinal.setMinimumSize(new java.awt.Dimension(120, 20));
        btnProdutoFinal.setPreferredSize(new java.awt.Dimension(120, 20));
        btnProdutoFinal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnProdutoFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        // These weights of 11 are the only nonzero weights in the product panel, so all spare
        // space goes to this bottom-right cell and the rest of the grid stays packed toward the
        // top-left.
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlProduto.add(btnProdutoFinal, gridBagConstraints);

        contatoLabel7.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlProduto.add(contatoLabel7, gridBagConstraints);

        contatoLabel8.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlProduto.add(contatoLabel8, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlProduto, gridBagConstraints);

        // Untitled bordered panels around the two checkboxes give them the same 160-pixel width as
        // the date panel above.
        pnlFiltrarProduto.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarProduto.setMinimumSize(new java.awt.Dimension(160, 30));
        pnlFiltrarProduto.setPreferredSize(new java.awt.Dimension(160, 30));

        chkProduto.setText("Filtrar por Produto");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarProduto.add(chkProduto, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarProduto, gridBagConstraints);

        pnlGrafico.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlGrafico.setMinimumSize(new java.awt.Dimension(160, 30));
        pnlGrafico.setPreferredSize(new java.awt.Dimension(160, 30));

        chkGrafico.setText("Imprimir Gráfico");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlGrafico.add(chkGrafico, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlGrafico, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void txtProdutoInicialFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtProdutoInicialFocusLost
        // getLong can be null, as the checks in isValidBeforePrint show, and the value goes
        // unchanged to the lookup.
        preencherIdProdutoInicial(txtProdutoInicial.getLong());
    }//GEN-LAST:event_txtProdutoInicialFocusLost

    private void txtProdutoFinalFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtProdutoFinalFocusLost
        preencherIdProdutoFinal(txtProdutoFinal.getLong());
    }//GEN-LAST:event_txtProdutoFinalFocusLost

    private void btnProdutoInicialActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnProdutoInicialActionPerformed
        // Passes null instead of the typed code, so the lookup is not tied to the current field
        // value; any product it returns replaces both code and description.
        preencherIdProdutoInicial(null);
    }//GEN-LAST:event_btnProdutoInicialActionPerformed

    private void btnProdutoFinalActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnProdutoFinalActionPerformed
        preencherIdProdutoFinal(null);
    }//GEN-LAST:event_btnProdutoFinalActionPerformed

    private void initPropriets() {
        // The print panel keeps this object as its PrintReportListener, which is how
        // isValidBeforePrint and print are reached.
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);
    }

    private void initPanels() {
        // Starts hidden; only habilitarPaineisProduto shows it, when chkProduto is ticked.
        pnlProduto.setVisible(false);
    }

    private void addEvent() {
        chkProduto.addActionListener(this);
    }

    private void initFieldsproduct() {
        // The final code defaults to 9999999, so an upper bound is already present when the filter
        // is enabled, while the initial code is not set here and must be filled or
        // isValidBeforePrint rejects the print. The value fits in an int, so the intValue
        // narrowing in print keeps it.
        txtProdutoFinal.setLong(9999999l);
        // Placeholder text stays until a lookup succeeds; these fields are disabled as well as
        // read-only.
        txtDescricaoProdutoInicial.setText("Produto inexistente");
        txtDescricaoProdutoInicial.setEnabled(false);
        txtDescricaoProdutoFinal.setText("Produto inexistente");
        txtDescricaoProdutoFinal.setEnabled(false);
    }
    
    /**
     * Mirrors the checkbox into the panel's visibility; hiding does not clear the codes, but print
     * sends null bounds while the box is unticked, so stale values have no effect.
     */
    private void habilitarPaineisProduto(){
        if (chkProduto.isSelected()) {
            pnlProduto.setVisible(true);
        }else{
            pnlProduto.setVisible(false);
        }
    }

    /**
     * Looks up a product by id and, when one is returned, shows its id and name in the initial
     * fields; a null result changes nothing. Not-found only rewrites the description, leaving the
     * typed code in place, while a service error or an inactive product shows a dialog and leaves
     * both fields as they were.
     */
    public void preencherIdProdutoInicial(Long id) {
        try {
            Produto produto = ProdutoUtilities.findProdutoPorIdentificador(id);
            if (produto != null) {
                produtoInicialToScreen(produto);
            }
        } catch (ProdutoNotFoundException ex) {
            txtDescricaoProdutoInicial.setText("Produto inicial inexistente!");
            logger.error(ex.getClass(), ex);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o produto.");
        } catch (ProdutoNotActiveException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Produto inativo.");
        }
    }

    /**
     * Same flow as preencherIdProdutoInicial, writing to the final fields and using its own
     * not-found message.
     */
    public void preencherIdProdutoFinal(Long id) {
        try {
            Produto produto = ProdutoUtilities.findProdutoPorIdentificador(id);
            if (produto != null) {
                produtoFinalToScreen(produto);
            }
        } catch (ProdutoNotFoundException ex) {
            txtDescricaoProdutoFinal.setText("Produto final inexistente!");
            logger.error(ex.getClass(), ex);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o produto.");
        } catch (ProdutoNotActiveException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Produto inativo.");
        }
    }

    /**
     * Copies the product's identifier and name into the final fields; a null product clears both
     * instead.
     */
    private void produtoFinalToScreen(Produto produto) {
        if (produto != null) {
            this.txtProdutoFinal.setLong(produto.getIdentificador());
            txtDescricaoProdutoFinal.setText(produto.getNome());
        } else {
            clearProdutoFinal();
        }
    }

    private void clearProdutoFinal() {
        this.txtProdutoFinal.clear();
        txtDescricaoProdutoFinal.clear();
    }

    private void produtoInicialToScreen(Produto produto) {
        if (produto != null) {
            this.txtProdutoInicial.setLong(produto.getIdentificador());
            txtDescricaoProdutoInicial.setText(produto.getNome());
        } else {
            clearProdutoInicial();
        }
    }

    private void clearProdutoInicial() {
        this.txtProdutoInicial.clear();
        txtDescricaoProdutoInicial.clear();
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        // Only chkProduto is registered through addEvent, but the source check keeps any other
        // source from toggling the panel if this listener is added elsewhere.
        if (e.getSource().equals(chkProduto)) {
            habilitarPaineisProduto();
        }
    }

    @Override
    public boolean isValidBeforePrint(String reportName) {
        // Both missing-date checks must come before the comparison below, which calls before on
        // these values.
        if (txtDataInicial.getCurrentDate() == null){
            DialogsHelper.showError("Informe a Data Inicial.");
            txtDataInicial.requestFocus();
            return false;            
        }
        
        if (txtDataFinal.getCurrentDate() == null){
            DialogsHelper.showError("Informe a Data Final.");
            txtDataFinal.requestFocus();
            return false;            
        }
        
        // before is strict, so equal start and end dates pass; a start on the 10th and an end on
        // the 9th of the same month is rejected.
        if (txtDataFinal.getCurrentDate().before(txtDataInicial.getCurrentDate())) {
            DialogsHelper.showError("Data Final deve ser maior que a Data Inicial.");
            txtDataFinal.requestFocus();
            return false;            
        }
        
        // Product checks run only with the filter ticked, matching print, which sends no product
        // bounds otherwise.
        if (chkProduto.isSelected()) {
            if (txtProdutoInicial.getLong() == null) {
                DialogsHelper.showError("O Campo Produto Inicial é obrigatório!");
                txtProdutoInicial.requestFocus();
                return false;
            }
            if (txtProdutoFinal.getLong() == null) {
                DialogsHelper.showError("O Campo Produto Final é obrigatório!");
                txtProdutoFinal.requestFocus();
                return false;
            }
            // Compares the unboxed codes: initial 500 and final 120 fails because 120 < 500, while
            // equal codes pass and select a single product. Unlike the other checks, this one does
            // not move focus.
            if (txtProdutoFinal.getLong() < txtProdutoInicial.getLong()) {
                DialogsHelper.showError("O Campo Produto Inicial não pode ser maior que o Campo Produto Final!");
                return false;
            }
        }        

        return true;
    }

    @Override
    public void print(String reportName, int parameter) {
        try {
            HashMap params = new HashMap();
            params.put("DATA_INICIAL", txtDataInicial.getCurrentDate());
            params.put("DATA_FINAL", txtDataFinal.getCurrentDate());
            // Checkbox flags go in as ints, and the Long product codes are narrowed to int; with
            // the filter off both bounds are null, so the report receives no range.
            params.put("FILTRAR_PRODUTO", chkProduto.isSelectedFlag().intValue());
            params.put("ID_PRODUTO_INICIAL", ((chkProduto.isSelected()) ? txtProdutoInicial.getLong().intValue() : null));
            params.put("ID_PRODUTO_FINAL", ((chkProduto.isSelected()) ? txtProdutoFinal.getLong().intValue() : null));
            params.put("IMPRIMIR_GRAFICO", chkGrafico.isSelectedFlag().intValue());

            // The report file is resolved under the listing directory returned by CoreReportUtil;
            // a service failure during the export is logged and reported with one generic message.
            RelatorioService.exportSQL(CoreReportUtil.getNewPathListagens() + "LISTAGEM_EVOLUCAO_CUSTO_PRODUTO.jasper", params, parameter);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }    
}
