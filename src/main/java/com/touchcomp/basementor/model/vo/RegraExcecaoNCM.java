/*
 * Maps REGRA_EXCECAO_NCM as a JPA entity: a text codigo of up to 100 characters and a description,
 * each row tied to one Ncm through a lazy link. Several rows may point at the same Ncm, since the
 * link is many-to-one. Equality rests on the generated id, and toString shows the description.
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
@Table(name = "REGRA_EXCECAO_NCM")
public class RegraExcecaoNCM implements InterfaceVO, Serializable {

    /**
     * Takes one sequence value per insert from GEN_REGRA_EXCECAO_NCM and is null before persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_REGRA_EXCECAO_NCM")
    @SequenceGenerator(name = "GEN_REGRA_EXCECAO_NCM", sequenceName = "GEN_REGRA_EXCECAO_NCM", allocationSize = 1)
    @Column(name = "ID_REGRA_EXCECAO_NCM")
    private Long identificador;

    @Column(length = 100)
    private String codigo;

    @Column(length = 250)
    private String descricao;

    /**
     * Loaded on first access and not cascaded, so the Ncm must already be persistent when this row
     * is saved. ID_NCM holds its key and may be null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NCM")
    private Ncm ncm;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Ncm getNcm() {
        return ncm;
    }

    public void setNcm(Ncm ncm) {
        this.ncm = ncm;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RegraExcecaoNCM) || identificador == null) {
            return false;
        }
        return identificador.equals(((RegraExcecaoNCM) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns descricao, which is null when unset.
     */
    @Override
    public String toString() {
        return descricao;
    }
}
