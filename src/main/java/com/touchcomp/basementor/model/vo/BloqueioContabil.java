/*
 * JPA entity for BLOQUEIO_CONTABIL that associates a year number with a GrupoEmpresa, a
 * BloqueioGeral and a LoteContabil held as loteResultado. The relations are lazy and owned by this
 * table's foreign-key columns. ano is a plain nullable integer, and no range is enforced here.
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
@Table(name = "BLOQUEIO_CONTABIL")
public class BloqueioContabil implements InterfaceVO, Serializable {

    /**
     * Sequence-generated with allocationSize = 1, so the sequence is consulted once for each new
     * row.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_BLOQUEIO_CONTABIL")
    @SequenceGenerator(name = "GEN_BLOQUEIO_CONTABIL", sequenceName = "GEN_BLOQUEIO_CONTABIL", allocationSize = 1)
    @Column(name = "ID_BLOQUEIO_CONTABIL")
    private Long identificador;

    /**
     * The field name differs from its type. The referenced LoteContabil is stored in
     * ID_LOTE_RESULTADO.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LOTE_RESULTADO")
    private LoteContabil loteResultado;

    private Integer ano;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_BLOQUEIO_GERAL")
    private BloqueioGeral bloqueioGeral;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_EMPRESA")
    private GrupoEmpresa grupoEmpresa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public LoteContabil getLoteResultado() {
        return loteResultado;
    }

    public void setLoteResultado(LoteContabil loteResultado) {
        this.loteResultado = loteResultado;
    }

    public Integer getAno() {
        return ano;
    }

    public void setAno(Integer ano) {
        this.ano = ano;
    }

    public BloqueioGeral getBloqueioGeral() {
        return bloqueioGeral;
    }

    public void setBloqueioGeral(BloqueioGeral bloqueioGeral) {
        this.bloqueioGeral = bloqueioGeral;
    }

    public GrupoEmpresa getGrupoEmpresa() {
        return grupoEmpresa;
    }

    public void setGrupoEmpresa(GrupoEmpresa grupoEmpresa) {
        this.grupoEmpresa = grupoEmpresa;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Objects of another class, or an instance without an id, never compare equal here.
        if (!(obj instanceof BloqueioContabil) || identificador == null) {
            return false;
        }
        return identificador.equals(((BloqueioContabil) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 before the id is set.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Only the id is printed, so unsaved instances show as null.
        return String.valueOf(identificador);
    }
}
