/*
 * Maps table VALO_FICH_TEC_ITEM_COM_PROD to an entity holding one chave/valor pair for a
 * FichaTecItemComProducao. Each row is linked to an ItemModeloFichaTecnica and carries two Short
 * flags, valorObrigatorio and vlrPadraoSelecionado. Field access applies because @Id sits on a
 * field, so the fields declared after the methods are mapped exactly as if they came first.
 * Equality and hashing use only the sequence id.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "VALO_FICH_TEC_ITEM_COM_PROD")
public class ValorFichaTecItemComProducao implements InterfaceVO, Serializable {

    /**
     * allocationSize = 1 draws one value from GEN_VALO_FICH_TEC_ITEM_COM_PROD per insert. The id
     * is null until the record is persisted, and equals and hashCode depend on that.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_VALO_FICH_TEC_ITEM_COM_PROD")
    @SequenceGenerator(name = "GEN_VALO_FICH_TEC_ITEM_COM_PROD", sequenceName = "GEN_VALO_FICH_TEC_ITEM_COM_PROD", allocationSize = 1)
    @Column(name = "ID_VALO_FICH_TEC_ITEM_COM_PROD")
    private Long identificador;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ValorFichaTecItemComProducao) || identificador == null) {
            return false;
        }
        return identificador.equals(((ValorFichaTecItemComProducao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }

    /**
     * The field fichaTecItemComProd is joined on ID_FICHA_TEC_ITEM_COM_PRODUCAO. JPQL queries must
     * use the field name, not the column name.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FICHA_TEC_ITEM_COM_PRODUCAO")
    private FichaTecItemComProducao fichaTecItemComProd;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_MODELO_FICHA_TECNICA")
    private ItemModeloFichaTecnica itemModeloFichaTecnica;

    @Column(length = 250)
    private String chave;

    /**
     * valor takes up to 1000 characters in the generated column definition, against 250 for chave.
     */
    @Column(length = 1000)
    private String valor;

    private Short valorObrigatorio;

    /**
     * Nullable Short column with no mapping annotation, so the column is named after the field and
     * an unset value stays null.
     */
    private Short vlrPadraoSelecionado;

    public FichaTecItemComProducao getFichaTecItemComProd() {
        return fichaTecItemComProd;
    }

    public void setFichaTecItemComProd(FichaTecItemComProducao fichaTecItemComProd) {
        this.fichaTecItemComProd = fichaTecItemComProd;
    }

    public ItemModeloFichaTecnica getItemModeloFichaTecnica() {
        return itemModeloFichaTecnica;
    }

    public void setItemModeloFichaTecnica(ItemModeloFichaTecnica itemModeloFichaTecnica) {
        this.itemModeloFichaTecnica = itemModeloFichaTecnica;
    }

    public String getChave() {
        return chave;
    }

    public void setChave(String chave) {
        this.chave = chave;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

    public Short getValorObrigatorio() {
        return valorObrigatorio;
    }

    public void setValorObrigatorio(Short valorObrigatorio) {
        this.valorObrigatorio = valorObrigatorio;
    }

    public Short getVlrPadraoSelecionado() {
        return vlrPadraoSelecionado;
    }

    public void setVlrPadraoSelecionado(Short vlrPadraoSelecionado) {
        this.vlrPadraoSelecionado = vlrPadraoSelecionado;
    }
}
