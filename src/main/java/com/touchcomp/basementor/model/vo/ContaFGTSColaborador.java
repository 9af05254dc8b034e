/*
 * Maps a row of table CONTA_FGTS_COLABORADOR to a JPA entity that ties a Colaborador and a
 * ContaValores, both lazily loaded, to a contaFGTS text of up to 100 characters and a Short ativo
 * value. The key comes from sequence GEN_CONTA_FGTS_COLABORADOR on persist, and equals, hashCode
 * and toString use only that key.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "CONTA_FGTS_COLABORADOR")
public class ContaFGTSColaborador implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CONTA_FGTS_COLABORADOR")
    @SequenceGenerator(name = "GEN_CONTA_FGTS_COLABORADOR", sequenceName = "GEN_CONTA_FGTS_COLABORADOR", allocationSize = 1)
    @Column(name = "ID_CONTA_FGTS_COLABORADOR")
    private Long identificador;

    /**
     * A Short wrapper, so it can be null as well as any number. Nothing here restricts it to
     * particular values.
     */
    private Short ativo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COLABORADOR")
    private Colaborador colaborador;

    @Column(length = 100)
    private String contaFGTS;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONTA_VALOR")
    private ContaValores contaValor;

    @Version
    private Timestamp dataAtualizacao;

    /**
     * No annotation here fills this value, so it stays null unless a caller sets it. It keeps both
     * date and time.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public String getContaFGTS() {
        return contaFGTS;
    }

    public void setContaFGTS(String contaFGTS) {
        this.contaFGTS = contaFGTS;
    }

    public ContaValores getContaValor() {
        return contaValor;
    }

    public void setContaValor(ContaValores contaValor) {
        this.contaValor = contaValor;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContaFGTSColaborador) || identificador == null) {
            return false;
        }
        // An unsaved record with a null key equals only itself. A saved one matches any
        // ContaFGTSColaborador whose key is the same, for example 7 and 7.
        return identificador.equals(((ContaFGTSColaborador) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
