/*
 * Screen for a group of productive functions: a standard header (identifier, company, registration
 * date), a description and a table of items that each wrap one Funcao. Adicionar opens the finder
 * over Funcao, wraps each chosen function that is not already in the table in a new
 * ItemGrupoFuncoesProdutivas and appends it. Remover deletes the selected rows.
 * screenToCurrentObject builds a new group from the widgets, points every table item back at that
 * group and replaces currentObject. isValidBeforeSave then requires a description and at least one
 * item. The update timestamp is carried in a field because no widget shows it.
 */
package mentor.gui.frame.cadastros.manufatura.grupofuncaoprodutiva;

import com.touchcomp.basementor.model.vo.Funcao;
import com.touchcomp.basementor.model.vo.GrupoFuncoesProdutivas;
import com.touchcomp.basementor.model.vo.ItemGrupoFuncoesProdutivas;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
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
import mentor.gui.frame.cadastros.manufatura.grupofuncaoprodutiva.model.ItensGrupoFuncoesProdutivasColumnModel;
import mentor.gui.frame.cadastros.manufatura.grupofuncaoprodutiva.model.ItensGrupoFuncoesProdutivasTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

public class GrupoFuncoesProdutivasFrame extends BasePanel {

   /**
    * Copied from the loaded group and written back on save, so the value passes through the screen
    * unchanged.
    */
   private Timestamp dataAtualizacao;
   private ContatoButton btnAddItemGrupoFuncoes;
   private ContatoButton btnRemoveItemGrupoFuncoes;
   private ContatoLabel contatoLabel1;
   private ContatoPanel contatoPanel1;
   private JScrollPane jScrollPane1;
   private ContatoCabecalhoPadrao pnlCabecalho;
   private ContatoTable tblFuncoes;
   private ContatoTextField txtDescricao;

   /**
    * Creates new form GrupoFuncoesProdutivasFrame
    */
   public GrupoFuncoesProdutivasFrame() {
      // initTable replaces the placeholder table model created in initComponents, so it must come
      // second.
      initComponents();
      initTable();
   }

   private void initComponents() {

      txtDescricao = new ContatoTextField();
      contatoLabel1 = new ContatoLabel();
      pnlCabecalho = new ContatoCabecalhoPadrao();
      jScrollPane1 = new JScrollPane();
      tblFuncoes = new ContatoTable();
      contatoPanel1 = new ContatoPanel();
      btnAddItemGrupoFuncoes = new ContatoButton();
      btnRemoveItemGrupoFuncoes = new ContatoButton();

      setLayout(new GridBagLayout());

      GridBagConstraints gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
      gridBagConstraints.insets = new Insets(0, 5, 0, 0);
      add(txtDescricao, gridBagConstraints);

      contatoLabel1.setText("Descrição");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
      gridBagConstraints.insets = new Insets(5, 5, 0, 0);
      add(contatoLabel1, gridBagConstraints);

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
      gridBagConstraints.insets = new Insets(0, 5, 0, 0);
      add(pnlCabecalho, gridBagConstraints);

      // Equal minimum, preferred and maximum sizes pin the table viewport at 600x200. fill
      // VERTICAL only lets it stretch in height.
      jScrollPane1.setMaximumSize(new Dimension(600, 200));
      jScrollPane1.setMinimumSize(new Dimension(600, 200));
      jScrollPane1.setPreferredSize(new Dimension(600, 200));
      tblFuncoes.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
      jScrollPane1.setViewportView(tblFuncoes);

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 5;
      gridBagConstraints.fill = GridBagConstraints.VERTICAL;
      gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
      gridBagConstraints.weightx = 0.1;
      gridBagConstraints.weighty = 0.1;
      gridBagConstraints.insets = new Insets(5, 5, 0, 0);
      add(jScrollPane1, gridBagConstraints);

      // Fixes the button strip at 600x25, the same width as the table below it.
      contatoPanel1.setMaximumSize(new Dimension(600, 25));
      contatoPanel1.setMinimumSize(new Dimension(600, 25));
      contatoPanel1.setPreferredSize(new Dimension(600, 25));

      btnAddItemGrupoFuncoes.setIcon(new ImageIcon(ImageProviderFact.get().getImageNew()));
      btnAddItemGrupoFuncoes.setText("Adicionar");
      btnAddItemGrupoFuncoes.setMaximumSize(new Dimension(120, 20));
      btnAddItemGrupoFuncoes.setMinimumSize(new Dimension(120, 20));
      btnAddItemGrupoFuncoes.setPreferredSize(new Dimension(120, 20));
      btnAddItemGrupoFuncoes.addActionListener(new ActionListener() {
         @Override
         public void actionPerformed(ActionEvent evt) {
            btnAddItemGrupoFuncoesActionPerformed(evt);
         }
      });
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      gridBagConstraints.insets = new Insets(0, 3, 0, 0);
      contatoPanel1.add(btnAddItemGrupoFuncoes, gridBagConstraints);

      btnRemoveItemGrupoFuncoes.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
      btnRemoveItemGrupoFuncoes.setText("Remover");
      btnRemoveItemGrupoFuncoes.setMaximumSize(new Dimension(120, 20));
      btnRemoveItemGrupoFuncoes.setMinimumSize(new Dimension(120, 20));
      btnRemoveItemGrupoFuncoes.setPreferredSize(new Dimension(120, 20));
      btnRemoveItemGrupoFuncoes.addActionListener(new ActionListener() {
         @Override
         public void actionPerformed(ActionEvent evt) {
            btnRemoveItemGrupoFuncoesActionPerformed(evt);
         }
      });
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 2;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      gridBagConstraints.insets = new Insets(0, 3, 0, 0);
      contatoPanel1.add(btnRemoveItemGrupoFuncoes, gridBagConstraints);

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 3;
      gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
      gridBagConstraints.insets = new Insets(5, 0, 0, 0);
      add(contatoPanel1, gridBagConstraints);
   }

   private void btnRemoveItemGrupoFuncoesActionPerformed(ActionEvent evt) {
      removeItem();
   }

   private void btnAddItemGrupoFuncoesActionPerformed(ActionEvent evt) {
      addItem();
   }

   /**
    * The identifier goes to the header only when it is positive. A null or zero id leaves the
    * header field as it was. Items are appended to the table rows as they are in the group.
    */
   @Override
   public void currentObjectToScreen() {
      if (currentObject != null) {
         GrupoFuncoesProdutivas vo = (GrupoFuncoesProdutivas) currentObject;

         if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
            pnlCabecalho.setIdentificador(vo.getIdentificador());
         }
         pnlCabecalho.setEmpresa(vo.getEmpresa());
         pnlCabecalho.setDataCadastro(vo.getDataCadastro());
         dataAtualizacao = vo.getDataAtualizacao();
         txtDescricao.setText(vo.getDescricao());

         tblFuncoes.addRows(vo.getItemGrupoFuncoesProdutivas(), false);
      }
   }

   /**
    * Mirrors the load: a header identifier that is null or not positive is not copied, so the new
    * group keeps its default id. The description is stored as typed. getItens runs last, when vo
    * already exists, so each item can be linked to it.
    */
   @Override
   public void screenToCurrentObject() {
      GrupoFuncoesProdutivas vo = new GrupoFuncoesProdutivas();

      if (pnlCabecalho.getIdentificador() != null && pnlCabecalho.getIdentificador() > 0) {
         vo.setIdentificador(pnlCabecalho.getIdentificador());
      }
      vo.setEmpresa(pnlCabecalho.getEmpresa());
      vo.setDataCadastro(pnlCabecalho.getDataCadastro());
      vo.setDataAtualizacao(dataAtualizacao);
      vo.setDescricao(txtDescricao.getText());

      vo.setItemGrupoFuncoesProdutivas(getItens(vo));
      currentObject = vo;
   }

   @Override
   public CoreBaseDAO getDAO() {
      return CoreDAOFactory.getInstance().getDAOGrupoFuncoesProdutivas();
   }

   @Override
   public void getFirstFocus() {
      txtDescricao.requestFocus();
   }

   /**
    * Swaps in the item table and column models and makes the table editable.
    */
   private void initTable() {
      tblFuncoes.setModel(new ItensGrupoFuncoesProdutivasTableModel(null));
      tblFuncoes.setColumnModel(new ItensGrupoFuncoesProdutivasColumnModel());
      tblFuncoes.setReadWrite();
   }

   /**
    * Sets the back-reference on each row object before returning the table's list, so each item
    * points to the group being built. For example, with two rows, both items end up pointing to
    * the same new vo. Each row is cast to ItemGrupoFuncoesProdutivas.
    */
   private List<ItemGrupoFuncoesProdutivas> getItens(GrupoFuncoesProdutivas gr) {
      for (Object o : tblFuncoes.getObjects()) {
         ItemGrupoFuncoesProdutivas item = (ItemGrupoFuncoesProdutivas) o;
         item.setGrupoFuncoesProdutivas(gr);
      }
      return tblFuncoes.getObjects();
   }

   private void removeItem() {
      tblFuncoes.deleteSelectedRowsFromStandardTableModel();
   }

   /**
    * When the finder returns null or an empty list, nothing is added and no message appears. Each
    * chosen function already in the table is skipped and sets flag; the rest become new items.
    * Example: the table holds A and the user picks A and B. Only B is appended, and the info
    * message reports the skipped item.
    */
   private void addItem() {
      List<Funcao> listFuncoes = FinderFrame.find(CoreDAOFactory.getInstance().getDAOFuncao());
      List<ItemGrupoFuncoesProdutivas> itens = new ArrayList<ItemGrupoFuncoesProdutivas>();
      boolean flag = false;

      if (listFuncoes != null && !listFuncoes.isEmpty()) {
         for (Funcao f : listFuncoes) {
            if (!isValidExist(f)) {
               ItemGrupoFuncoesProdutivas item = new ItemGrupoFuncoesProdutivas();
               item.setFuncao(f);
               itens.add(item);
            } else {
               flag = true;
            }
         }
      }
      if (flag) {
         DialogsHelper.showInfo("Alguns Itens não foram inseridos pois ja se encontram na tabela!");
      }
      // Calls addRows only when at least one new item was built.
      if (!itens.isEmpty()) {
         tblFuncoes.addRows(itens, true);
      }
   }

   /**
    * Checks run in order and stop at the first failure. The description is tested first, then the
    * item list, both read from currentObject. Each failure shows its own error and returns false.
    */
   @Override
   public boolean isValidBeforeSave() {
      Boolean retValue = true;
      GrupoFuncoesProdutivas vo = (GrupoFuncoesProdutivas) currentObject;
      retValue = TextValidation.validateRequired(vo.getDescricao());
      if (!retValue) {
         DialogsHelper.showError("Primeiro informe a Descrição!");
         return false;
      } else {
         retValue = TextValidation.validateRequired(vo.getItemGrupoFuncoesProdutivas());

         if (!retValue) {
            DialogsHelper.showError("Primeiro informe as Funções!");
            return false;
         }
      }
      return retValue;
   }

   /**
    * Returns true when the function is already in the table, meaning the caller should skip it. It
    * scans rows in order, compares with equals on each item's Funcao and stops at the first match.
    * A null or empty table gives false.
    */
   private boolean isValidExist(Funcao funcao) {
      boolean flag = false;
      if (tblFuncoes.getObjects() != null && !tblFuncoes.getObjects().isEmpty()) {
         for (Object ob : tblFuncoes.getObjects()) {
            ItemGrupoFuncoesProdutivas item = (ItemGrupoFuncoesProdutivas) ob;
            if (item.getFuncao().equals(funcao)) {
               flag = true;
               break;
            }
         }
      }
      return flag;
   }
}
