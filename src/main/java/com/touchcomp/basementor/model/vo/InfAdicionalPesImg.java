/*
 * Keeps a person's picture as one large text value in INF_ADICIONAL_PES_IMG, keyed by a
 * sequence-generated identificador and versioned by a timestamp. equals, hashCode and toString
 * depend only on the identificador.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Version;

@Entity
@Table(name = "INF_ADICIONAL_PES_IMG")
public class InfAdicionalPesImg implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_INF_ADICIONAL_PES_IMG")
    @SequenceGenerator(name = "GEN_INF_ADICIONAL_PES_IMG", sequenceName = "GEN_INF_ADICIONAL_PES_IMG", allocationSize = 1)
    @Column(name = "ID_INF_ADICIONAL_PES_IMG")
    private Long identificador;

    @Version
    private Timestamp dataAtualizacao;

    @Lob
    private String hexFotoPessoa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public String getHexFotoPessoa() {
        return hexFotoPessoa;
    }

    public void setHexFotoPessoa(String hexFotoPessoa) {
        this.hexFotoPessoa = hexFotoPessoa;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null identificador makes every comparison false except with the same reference.
        if (!(obj instanceof InfAdicionalPesImg) || identificador == null) {
            return false;
        }
        return identificador.equals(((InfAdicionalPesImg) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Hash is 0 until the id exists, then the Long's own hash, e.g. 12 for id 12.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
