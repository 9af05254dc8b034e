/*
 * Read-only table model over a list of MovimentoPneu objects, one per row. Editability and column
 * class are looked up by index in two parallel nine-entry arrays that match getColumnCount.
 * getValueAt maps each index to a field of the movement.
 */
package mentor.gui.frame.manutencequipamentos.movimentopneu.pneu.model;

import com.touchcomp.basementor.model.vo.MovimentoPneu;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class MovimentoPneuTableModel extends StandardTableModel {

   /**
    * canEdit has every entry false, so no cell of this table is editable.
    */
   boolean[] canEdit = new boolean[]{false, false, false, false, false, false, false, false, false};
   Class[] types = new Class[]{Long.class, Date.class, java.lang.String.class, java.lang.String.class, java.lang.Double.class,
      java.lang.Double.class, java.lang.Double.class, java.lang.String.class, java.lang.String.class};

   public MovimentoPneuTableModel(List objects) {
      super(objects);
   }

   @Override
   public boolean isCellEditable(int rowIndex, int columnIndex) {
      // Indexes outside 0 to 8 throw ArrayIndexOutOfBoundsException from the array lookup.
      return canEdit[columnIndex];
   }

   @Override
   public int getColumnCount() {
      return 9;
   }

   @Override
   public Class getColumnClass(int columnIndex) {
      return types[columnIndex];
   }

   @Override
   public Object getValueAt(int rowIndex, int columnIndex) {
      MovimentoPneu vo = (MovimentoPneu) getObjects().get(rowIndex);
      switch (columnIndex) {
         case 0:
            return vo.getIdentificador();
         case 1:
            return vo.getDataMovimento();
         case 2:
            // Columns 2 and 3 read the TipoMovimentoPneu and Recap descriptions without a null
            // check, so each movement is expected to carry both.
            return vo.getTipoMovimentoPneu().getDescricao();
         case 3:
            return vo.getRecap().getDescricao();
         case 4:
            return vo.getOdometro();
         case 5:
            // A movement with no distance run yet shows 0.0 rather than an empty cell.
            if (vo.getOdometroRodado() != null) {
               return vo.getOdometroRodado();
            }
            return 0d;
         case 6:
            return vo.getSulco();
         case 7:
            if (vo.getVeiculo() != null) {
               return vo.getVeiculo().toString();
            }
            return "";
         case 8:
            if (vo.getPosicaoTipoVeiculo() != null) {
               return vo.getPosicaoTipoVeiculo().getDescricao();
            }
            return "";
      }
      return null;
   }
}
