/*
 * JPA entity for ERRO_DETALHE_AVERBACAO holding one detail line of text fields: codigo,
 * valorEnviado, valorEsperado, limite and descricao. It has no reference back to its header.
 * ErroAverbacaoCte owns these rows through the ID_ERRO_AVERBACAO_CTE join column and creates and
 * deletes them by cascade. Equality and hashing use only the sequence id.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "ERRO_DETALHE_AVERBACAO")
public class ErroDetalheAverbacao implements InterfaceVO, Serializable {

    /**
     * Assigned from GEN_ERRO_DETALHE_AVERBACAO, one value per insert, when the row is persisted,
     * which is usually through the parent's cascade.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ERRO_DETALHE_AVERBACAO")
    @SequenceGenerator(name = "GEN_ERRO_DETALHE_AVERBACAO", sequenceName = "GEN_ERRO_DETALHE_AVERBACAO", allocationSize = 1)
    @Column(name = "ID_ERRO_DETALHE_AVERBACAO")
    private Long identificador;

    /**
     * Column sizes are 100 for codigo, 250 for valorEnviado, valorEsperado and limite, and 1000
     * for descricao. Values written must fit these sizes.
     */
    @Column(length = 100)
    private String codigo;

    @Column(length = 250)
    private String valorEnviado;

    @Column(length = 250)
    private String valorEsperado;

    @Column(length = 250)
    private String limite;

    @Column(length = 1000)
    private String descricao;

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

    public String getValorEnviado() {
        return valorEnviado;
    }

    public void setValorEnviado(String valorEnviado) {
        this.valorEnviado = valorEnviado;
    }

    public String getValorEsperado() {
        return valorEsperado;
    }

    public void setValorEsperado(String valorEsperado) {
        this.valorEsperado = valorEsperado;
    }

    public String getLimite() {
        return limite;
    }

    public void setLimite(String limite) {
        this.limite = limite;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two details with identical texts but null ids are different objects to this check. Only
        // a shared non-null id makes them equal.
        if (!(obj instanceof ErroDetalheAverbacao) || identificador == null) {
            return false;
        }
        return identificador.equals(((ErroDetalheAverbacao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 for an unsaved detail, and the id's hash after that.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the id as text, "null" if unsaved.
        return String.valueOf(identificador);
    }
}
