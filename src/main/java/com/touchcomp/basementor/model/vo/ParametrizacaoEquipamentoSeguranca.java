/*
 * Maps a PARAM_EQUIPAMENTO_SEGURANCA row that pairs a CentroEstoque with a Funcao through two
 * foreign keys and holds no other data. Equality and hashing use the generated key alone.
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
@Table(name = "PARAM_EQUIPAMENTO_SEGURANCA")
public class ParametrizacaoEquipamentoSeguranca implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PARAM_EQUIPAMENTO_SEGURANCA")
    @SequenceGenerator(name = "GEN_PARAM_EQUIPAMENTO_SEGURANCA", sequenceName = "GEN_PARAM_EQUIPAMENTO_SEGURANCA", allocationSize = 1)
    @Column(name = "ID_PARAM_EQUIPAMENTO_SEGURANCA")
    private Long identificador;

    /**
     * Lazily loaded on first access inside an open persistence context. It is optional by JPA
     * default, so ID_CENTRO_ESTOQUE may be null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_ESTOQUE")
    private CentroEstoque centroEstoque;

    /**
     * Kept in ID_FUNCAO and fetched lazily like the stock-centre reference.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FUNCAO")
    private Funcao funcao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    public Funcao getFuncao() {
        return funcao;
    }

    public void setFuncao(Funcao funcao) {
        this.funcao = funcao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Without a key, only the same reference compares equal.
        if (!(obj instanceof ParametrizacaoEquipamentoSeguranca) || identificador == null) {
            return false;
        }
        return identificador.equals(((ParametrizacaoEquipamentoSeguranca) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the key is null.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Renders the key, or "null" before the first save.
        return String.valueOf(identificador);
    }
}
