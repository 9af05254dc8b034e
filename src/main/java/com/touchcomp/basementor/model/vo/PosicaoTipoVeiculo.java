/*
 * JPA entity for the POSICAO_TIPO_VEICULO table: a sequence key, a creation timestamp and two
 * labels. Identity follows the key, and the description doubles as its display text.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Date;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "POSICAO_TIPO_VEICULO")
public class PosicaoTipoVeiculo implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_POSICAO_TIPO_VEICULO")
    @SequenceGenerator(name = "GEN_POSICAO_TIPO_VEICULO", sequenceName = "GEN_POSICAO_TIPO_VEICULO", allocationSize = 1)
    @Column(name = "ID_POSICAO_TIPO_VEICULO")
    private Long identificador;

    /**
     * TIMESTAMP keeps both the date and the time of day; a DATE column would drop the hour.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * Sized at 250 characters. It is also what toString returns, null included.
     */
    @Column(length = 250)
    private String descricao;

    /**
     * Free text of up to 100 characters; no format is checked here.
     */
    @Column(length = 100)
    private String posicao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getPosicao() {
        return posicao;
    }

    public void setPosicao(String posicao) {
        this.posicao = posicao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id makes the instance unequal to everything but itself, so new records are told
        // apart only by reference.
        if (!(obj instanceof PosicaoTipoVeiculo) || identificador == null) {
            return false;
        }
        return identificador.equals(((PosicaoTipoVeiculo) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the id is null and a new value once the id is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return descricao;
    }
}
