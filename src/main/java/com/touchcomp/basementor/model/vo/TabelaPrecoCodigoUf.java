/*
 * Links a TabelaPrecoCodigo to one UnidadeFederativa with an ativo flag, one row per link in
 * TABELA_PRECO_CODIGO_UF. The tabelaPrecoCodigo field owns the foreign key that the parent's
 * tabelaPrecoCodigoUf list is mapped by, so both sides must be set when a link is added. The
 * mapping has no unique constraint, so it does not prevent the same UnidadeFederativa from being
 * linked twice to one table.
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
@Table(name = "TABELA_PRECO_CODIGO_UF")
public class TabelaPrecoCodigoUf implements InterfaceVO, Serializable {

    /**
     * One sequence value per insert from GEN_TABELA_PRECO_CODIGO_UF, with allocationSize 1 and no
     * pre-allocation.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TABELA_PRECO_CODIGO_UF")
    @SequenceGenerator(name = "GEN_TABELA_PRECO_CODIGO_UF", sequenceName = "GEN_TABELA_PRECO_CODIGO_UF", allocationSize = 1)
    @Column(name = "ID_TABELA_PRECO_CODIGO_UF")
    private Long identificador;

    /**
     * Loaded lazily, so the UnidadeFederativa is fetched on first access and needs the persistence
     * context that loaded this row to still be open.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_UNIDADE_FEDERATIVA")
    private UnidadeFederativa unidadeFederativa;

    /**
     * Writes ID_TABELA_PRECO_CODIGO. Because the parent's list is mapped by this field, leaving it
     * null stores the row unlinked.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TABELA_PRECO_CODIGO")
    private TabelaPrecoCodigo tabelaPrecoCodigo;

    private Short ativo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public UnidadeFederativa getUnidadeFederativa() {
        return unidadeFederativa;
    }

    public void setUnidadeFederativa(UnidadeFederativa unidadeFederativa) {
        this.unidadeFederativa = unidadeFederativa;
    }

    public TabelaPrecoCodigo getTabelaPrecoCodigo() {
        return tabelaPrecoCodigo;
    }

    public void setTabelaPrecoCodigo(TabelaPrecoCodigo tabelaPrecoCodigo) {
        this.tabelaPrecoCodigo = tabelaPrecoCodigo;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved link equals only itself. A saved link equals any TabelaPrecoCodigoUf with the
        // same identificador.
        if (!(obj instanceof TabelaPrecoCodigoUf) || identificador == null) {
            return false;
        }
        return identificador.equals(((TabelaPrecoCodigoUf) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Yields 0 until the id is assigned and the id's hash afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the identificador, or the text null before the first save.
        return String.valueOf(identificador);
    }
}
