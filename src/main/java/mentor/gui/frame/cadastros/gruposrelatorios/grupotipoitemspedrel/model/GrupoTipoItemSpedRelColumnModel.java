/*
 * Defines a two-column table layout: a narrow "Código" column at index 0 and a wider "Descrição"
 * column at index 1.
 */
package mentor.gui.frame.cadastros.gruposrelatorios.grupotipoitemspedrel.model;

import mentor.gui.components.table.StandardColumnModel;

public class GrupoTipoItemSpedRelColumnModel extends StandardColumnModel {

   public GrupoTipoItemSpedRelColumnModel() {
      addColumn(criaColuna(0, 5, true, "Código"));
      addColumn(criaColuna(1, 50, true, "Descrição"));
   }
}
