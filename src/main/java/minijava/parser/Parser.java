/*
 * Turns the token stream of a Lexer into a MiniJava syntax tree rooted at Start, using a
 * table-driven shift-reduce parser. The action, goto and error tables are read once from the
 * parser.dat resource when the class loads. parse() peeks each token, files tokens that have no
 * table index under the next real token in ignoredTokens, and looks up an action for the current
 * state. That action shifts the token, reduces by one of the reduceN methods, accepts, or throws
 * ParserException. The stack is a ListIterator over State entries, each pairing a state number
 * with the ArrayList of nodes built for one grammar symbol. Each reduceN pops its rule's symbols
 * from that stack, and goTo chooses the state to push with the result.
 */
package minijava.parser;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import minijava.analysis.Analysis;
import minijava.analysis.AnalysisAdapter;
import minijava.lexer.Lexer;
import minijava.lexer.LexerException;
import minijava.node.AAndExp;
import minijava.node.AArrayAssignStatement;
import minijava.node.AArrayLengthExp;
import minijava.node.AArrayLookupExp;
import minijava.node.AArrayType;
import minijava.node.AAssignStatement;
import minijava.node.ABlockStatement;
import minijava.node.ABooleanType;
import minijava.node.ACallExp;
import minijava.node.AClassDecl;
import minijava.node.AEqualExp;
import minijava.node.AFalseExp;
import minijava.node.AFormal;
import minijava.node.AIdentifierExp;
import minijava.node.AIfStatement;
import minijava.node.AIntType;
import minijava.node.AIntegerLiteralExp;
import minijava.node.ALessThanExp;
import minijava.node.AMainClass;
import minijava.node.AMethodDecl;
import minijava.node.AMinusExp;
import minijava.node.ANewArrayExp;
import minijava.node.ANewObjectExp;
import minijava.node.ANotExp;
import minijava.node.AObjectType;
import minijava.node.APlusExp;
import minijava.node.APrintStatement;
import minijava.node.AProgram;
import minijava.node.AThisExp;
import minijava.node.ATimesExp;
import minijava.node.ATrueExp;
import minijava.node.AVarDecl;
import minijava.node.AWhileStatement;
import minijava.node.EOF;
import minijava.node.PClassDecl;
import minijava.node.PExp;
import minijava.node.PFormal;
import minijava.node.PMainClass;
import minijava.node.PMethodDecl;
import minijava.node.PProgram;
import minijava.node.PStatement;
import minijava.node.PType;
import minijava.node.PVarDecl;
import minijava.node.Start;
import minijava.node.Switchable;
import minijava.node.TAnd;
import minijava.node.TEq;
import minijava.node.TId;
import minijava.node.TIntegerLiteral;
import minijava.node.TLBrace;
import minijava.node.TLBrack;
import minijava.node.TLt;
import minijava.node.TMinus;
import minijava.node.TNot;
import minijava.node.TPlus;
import minijava.node.TTimes;
import minijava.node.TTokBoolean;
import minijava.node.TTokFalse;
import minijava.node.TTokIf;
import minijava.node.TTokInt;
import minijava.node.TTokLength;
import minijava.node.TTokNew;
import minijava.node.TTokPrint;
import minijava.node.TTokThis;
import minijava.node.TTokTrue;
import minijava.node.TTokWhile;
import minijava.node.Token;

public class Parser
{
  /**
   * Maps each real token to the LinkedList of ignored tokens that the lexer produced just before
   * it; parse fills it through setIn, and callers read it back from this same Analysis object.
   */
  public final Analysis ignoredTokens = new AnalysisAdapter();
    
  /**
   * Holds the node list passed to the most recent push; the reduceN methods use a local variable
   * of the same name, which shadows this field.
   */
  protected ArrayList nodeList;
  private final Lexer lexer;
  /**
   * The cursor position is the stack top: entries before the cursor are live, and entries after it
   * were left by earlier pops and are overwritten by push instead of being reallocated.
   */
  private final ListIterator stack = new LinkedList().listIterator();
  /**
   * Position, line and token of the most recent real token, recorded before each action so the
   * ERROR branch can report where parsing stopped.
   */
  private int last_pos;
  private int last_line;
  private Token last_token;
  /**
   * Visitor that parse applies to a token to get its column key in actionTable; index() resets its
   * result to -1 before each use.
   */
  private final TokenIndex converter = new TokenIndex();
  /**
   * Reused on every loop pass: slot 0 holds the action kind (SHIFT, REDUCE, ACCEPT or ERROR) and
   * slot 1 holds its argument, which is the target state, the rule number or an index into errors.
   */
  private final int[] action = new int[2];
    
  /**
   * Action kinds as stored in the second column of each actionTable entry; the switch in parse
   * dispatches on them.
   */
  private static final int SHIFT = 0;
  private static final int REDUCE = 1;
  private static final int ACCEPT = 2;
  private static final int ERROR = 3;
    
  /**
   * actionTable[state] holds entries of {token index, kind, argument}; entry 0 is the default for
   * tokens not listed, and the binary search in parse needs entries 1 onwards sorted by token
   * index.
   */
  private static int[][][] actionTable;
  /**
   * gotoTable[n] holds entries of {state, next state} for the left-hand side n of a rule; entry 0
   * supplies the default next state, and goTo binary-searches entries 1 onwards by state.
   */
  private static int[][][] gotoTable;
  /**
   * An ERROR action's argument indexes errors, and the value found there indexes errorMessages, so
   * one message text can serve several states.
   */
  private static String[] errorMessages;
  private static int[] errors;
    
  static
  {
    try
    {
      // The resource is resolved relative to this class's package, so parser.dat must sit beside
      // Parser on the classpath; a missing resource or a short file ends up in the catch below.
      DataInputStream s = new DataInputStream(
          new BufferedInputStream(Parser.class.getResourceAsStream("parser.dat")));
  
      // read the table of actions
      actionTable = new int[s.readInt()][][];
      // Each row starts with its entry count, followed by three ints per entry, read row by row in
      // state order.
      for(int i = 0; i < actionTable.length; i++)
      {
        actionTable[i] = new int[s.readInt()][3];
        for(int j = 0; j < actionTable[i].length; j++)
        {
          for(int k = 0; k < 3; k++)
          {
            actionTable[i][j][k] = s.readInt();
          }
        }
      }
  
      // read the table of gotos
      gotoTable = new int[s.readInt()][][];
      // Same layout as the action table, but with two ints per entry.
      for(int i = 0; i < gotoTable.length; i++)
      {
        gotoTable[i] = new int[s.readInt()][2];
        for(int j = 0; j < gotoTable[i].length; j++)
        {
          for(int k = 0; k < 2; k++)
          {
            gotoTable[i][j][k] = s.readInt();
          }
        }
      }
  
      // read the table of error messages
      errorMessages = new String[s.readInt()];
      for(int i = 0; i < errorMessages.length; i++)
      {
        StringBuffer buf = new StringBuffer();
        // Each message is stored as a char count followed by that many chars; readChar takes two
        // bytes per char.
        for(int j = s.readInt(); j > 0; j--)
        {
          buf.append(s.readChar());
        }
        errorMessages[i] = buf.toString();
      }
  
      // read the table of errors
      errors = new int[s.readInt()];
      // A count followed by one int per entry; parse uses these ints as indices into
      // errorMessages.
      for(int i = 0; i < errors.length; i++)
      {
        errors[i] = s.readInt();
      }
  
      // Reached only when every table has been read.
      s.close();
  
    }
    catch(Exception e)
    {
      // Any exception while reading, an EOFException from a truncated file included, becomes this
      // RuntimeException; because it escapes a static initializer, the JVM reports
      // ExceptionInInitializerError here and NoClassDefFoundError on later uses of Parser.
      throw new RuntimeException("The file \"parser.dat\" is either missing or corrupted.");
    }
  }
    
  /**
   * The parser reads the token stream one token ahead with peek and consumes a token with next
   * only on a shift, on accept, or for an ignored token.
   */
  public Parser(Lexer lexer)
  {
    this.lexer = lexer;
  }
    
  /**
   * Pushes the node list for one grammar symbol with its state, and also records the list in the
   * nodeList field.
   */
  private void push(int state, ArrayList nodeList) throws ParserException, LexerException, IOException
  { 
    this.nodeList = nodeList;

    // With no entry after the cursor, add inserts a new State there and leaves the cursor just
    // after it, which makes that State the top.
    if(!stack.hasNext())
    {
      stack.add(new State(state, this.nodeList));
      return;
    }

    // Otherwise next() moves the cursor over an entry left behind by an earlier pop, and that
    // entry is overwritten in place, so the list never shrinks during a parse.
    State s = (State) stack.next();
    s.state = state;
    s.nodes = this.nodeList;
  }
    
  /**
   * Picks the state to enter after reducing to nonterminal index, keyed by the state now on top of
   * the stack. Example with entries {{-1,7},{3,12},{5,20}}: for state 5, middle=1 gives 5>3 so
   * low=2, then middle=2 matches and the result is 20; for state 4 the search ends with high=1 and
   * the default 7 is used.
   */
  private int goTo(int index)
  {
    // This must be the state uncovered by the reduction's pops, which is why each case in parse
    // calls reduceN before goTo.
    int state = state();
    int low = 1;
    int high = gotoTable[index].length - 1;
    // Entry 0 is never a search candidate; only its second column serves as the fallback.
    int value = gotoTable[index][0][1];

    while(low <= high)
    {
      // Halving the live range [low, high] each pass needs the entries from index 1 on to be in
      // ascending state order.
      int middle = (low + high) / 2;

      if(state < gotoTable[index][middle][0])
      {
        high = middle - 1;
      }
      else if(state > gotoTable[index][middle][0])
      {
        low = middle + 1;
      }
      else
      {
        value = gotoTable[index][middle][1];
        break;
      }
     }

     return value;
  }
    
  /**
   * Reads the top state without changing the stack.
   */
  private int state()
  {
    // previous() returns the top entry and moves the cursor below it, and next() at once moves the
    // cursor back, so the top is unchanged.
    State s = (State) stack.previous();
    stack.next();
    return s.state;
  }
    
  /**
   * Moves the cursor below the top entry and returns that entry's nodes; the State stays in the
   * list for push to reuse.
   */
  private ArrayList pop()
  {
    return ((State) stack.previous()).nodes;
  }
    
  /**
   * Returns the token's actionTable key.
   */
  private int index(Switchable token)
  {
    // Reset first, so a token the converter does not set comes back as -1, which parse treats as
    // an ignored token.
    converter.index = -1;
    token.apply(converter);
    return converter.index;
  }
    
  /**
   * Runs the shift-reduce loop until ACCEPT returns the tree or ERROR throws. Each pass handles at
   * most one token, and a REDUCE pass consumes nothing, so one token can drive several reductions
   * before it is shifted.
   */
  public Start parse() throws ParserException, LexerException, IOException
  {
    // Seeds the stack with state 0 and no nodes; every later lookup starts from this bottom entry.
    push(0, null);
    List ignoredTokens = null;
    for(;;)
    {
      if(index(lexer.peek()) == -1)   // ignored token
      {
        // The list is created only when needed, so a real token with no ignored tokens before it
        // gets no entry in ignoredTokens.
        if(ignoredTokens == null)
        {
          ignoredTokens = new LinkedList();
        }
        ignoredTokens.add(lexer.next());
        continue;
      }
      else                            // real token
      {
        if(ignoredTokens != null)
        {
          // Attaches the collected tokens to the real token that follows them, then clears the
          // local so the next run of ignored tokens starts a fresh list.
          this.ignoredTokens.setIn(lexer.peek(), ignoredTokens);
          ignoredTokens = null;
        }
      }

      // Recorded before the action is chosen, so an ERROR reports the token the parser was looking
      // at when no valid action existed.
      last_pos = lexer.peek().getPos();
      last_line = lexer.peek().getLine();
      last_token = lexer.peek();

      int index = index(lexer.peek());
      // Starts from the state's default action; the search below replaces it only when the token
      // index is listed explicitly.
      action[0] = actionTable[state()][0][1];
      action[1] = actionTable[state()][0][2];

      // Binary search over entries 1 onwards. Example for a state with
      // {{-1,3,0},{2,0,14},{5,1,7},{9,0,30}}: token index 5 gives middle=2, a match, so the action
      // is REDUCE by rule 7; index 4 ends with high=1 and keeps the default ERROR with argument 0.
      int low = 1;
      int high = actionTable[state()].length - 1;

      while(low <= high)
      {
        int middle = (low + high) / 2;

        if(index < actionTable[state()][middle][0])
        {
          high = middle - 1;
        }
        else if(index > actionTable[state()][middle][0])
        {
          low = middle + 1;
        }
        else
        {
          action[0] = actionTable[state()][middle][1];
          action[1] = actionTable[state()][middle][2];
          break;
        }
      }

      switch(action[0])
      {
        case SHIFT:
        {
          // A shifted token sits on the stack as a one-element list, the same shape every reduceN
          // returns, so the reductions read every symbol with get(0).
          ArrayList list = new ArrayList();
          list.add(lexer.next());
          // action[1] holds the state to enter after shifting.
          push(action[1], list);
        }
        break;

        case REDUCE:
        // the reduction pops the stack first, the goto then uses the uncovered state
        switch(action[1])
        {
          // action[1] is the rule number, and the goTo argument is that rule's left-hand side;
          // rules sharing a left-hand side share it, for example rules 3 to 10 all build a class
          // declaration and use goTo(2).
          case 0: { ArrayList list = reduce0(); push(goTo(0), list); } break;
          case 1: { ArrayList list = reduce1(); push(goTo(0), list); } break;
          case 2: { ArrayList list = reduce2(); push(goTo(1), list); } break;
          case 3: { ArrayList list = reduce3(); push(goTo(2), list); } break;
          case 4: { ArrayList list = reduce4(); push(goTo(2), list); } break;
          case 5: { ArrayList list = reduce5(); push(goTo(2), list); } break;
          case 6: { ArrayList list = reduce6(); push(goTo(2), list); } break;
          case 7: { ArrayList list = reduce7(); push(goTo(2), list); } break;
          case 8: { ArrayList list = reduce8(); push(goTo(2), list); } break;
          case 9: { ArrayList list = reduce9(); push(goTo(2), list); } break;
          case 10: { ArrayList list = reduce10(); push(goTo(2), list); } break;
          case 11: { ArrayList list = reduce11(); push(goTo(3), list); } break;
          case 12: { ArrayList list = reduce12(); push(goTo(4), list); } break;
          case 13: { ArrayList list = reduce13(); push(goTo(4), list); } break;
          case 14: { ArrayList list = reduce14(); push(goTo(4), list); } break;
          case 15: { ArrayList list = reduce15(); push(goTo(4), list); } break;
          case 16: { ArrayList list = reduce16(); push(goTo(5), list); } break;
          case 17: { ArrayList list = reduce17(); push(goTo(5), list); } break;
          case 18: { ArrayList list = reduce18(); push(goTo(5), list); } break;
          case 19: { ArrayList list = reduce19(); push(goTo(5), list); } break;
          case 20: { ArrayList list = reduce20(); push(goTo(6), list); } break;
          case 21: { ArrayList list = reduce21(); push(goTo(7), list); } break;
          case 22: { ArrayList list = reduce22(); push(goTo(7), list); } break;
          case 23: { ArrayList list = reduce23(); push(goTo(7), list); } break;
          case 24: { ArrayList list = reduce24(); push(goTo(8), list); } break;
          case 25: { ArrayList list = reduce25(); push(goTo(9), list); } break;
          case 26: { ArrayList list = reduce26(); push(goTo(9), list); } break;
          case 27: { ArrayList list = reduce27(); push(goTo(9), list); } break;
          case 28: { ArrayList list = reduce28(); push(goTo(9), list); } break;
          case 29: { ArrayList list = reduce29(); push(goTo(10), list); } break;
          case 30: { ArrayList list = reduce30(); push(goTo(10), list); } break;
          case 31: { ArrayList list = reduce31(); push(goTo(10), list); } break;
          case 32: { ArrayList list = reduce32(); push(goTo(11), list); } break;
          case 33: { ArrayList list = reduce33(); push(goTo(11), list); } break;
          case 34: { ArrayList list = reduce34(); push(goTo(11), list); } break;
          case 35: { ArrayList list = reduce35(); push(goTo(11), list); } break;
          case 36: { ArrayList list = reduce36(); push(goTo(11), list); } break;
          case 37: { ArrayList list = reduce37(); push(goTo(12), list); } break;
          case 38: { ArrayList list = reduce38(); push(goTo(13), list); } break;
          case 39: { ArrayList list = reduce39(); push(goTo(13), list); } break;
          case 40: { ArrayList list = reduce40(); push(goTo(14), list); } break;
          case 41: { ArrayList list = reduce41(); push(goTo(14), list); } break;
          case 42: { ArrayList list = reduce42(); push(goTo(15), list); } break;
          case 43: { ArrayList list = reduce43(); push(goTo(15), list); } break;
          case 44: { ArrayList list = reduce44(); push(goTo(16), list); } break;
          case 45: { ArrayList list = reduce45(); push(goTo(16), list); } break;
          case 46: { ArrayList list = reduce46(); push(goTo(16), list); } break;
          case 47: { ArrayList list = reduce47(); push(goTo(17), list); } break;
          case 48: { ArrayList list = reduce48(); push(goTo(17), list); } break;
          case 49: { ArrayList list = reduce49(); push(goTo(18), list); } break;
          case 50: { ArrayList list = reduce50(); push(goTo(18), list); } break;
          case 51: { ArrayList list = reduce51(); push(goTo(19), list); } break;
          case 52: { ArrayList list = reduce52(); push(goTo(19), list); } break;
          case 53: { ArrayList list = reduce53(); push(goTo(19), list); } break;
          case 54: { ArrayList list = reduce54(); push(goTo(19), list); } break;
          case 55: { ArrayList list = reduce55(); push(goTo(19), list); } break;
          case 56: { ArrayList list = reduce56(); push(goTo(19), list); } break;
          case 57: { ArrayList list = reduce57(); push(goTo(19), list); } break;
          case 58: { ArrayList list = reduce58(); push(goTo(19), list); } break;
          case 59: { ArrayList list = reduce59(); push(goTo(19), list); } break;
          case 60: { ArrayList list = reduce60(); push(goTo(19), list); } break;
          case 61: { ArrayList list = reduce61(); push(goTo(19), list); } break;
          case 62: { ArrayList list = reduce62(); push(goTo(20), list); } break;
          case 63: { ArrayList list = reduce63(); push(goTo(20), list); } break;
          case 64: { ArrayList list = reduce64(); push(goTo(20), list); } break;
          case 65: { ArrayList list = reduce65(); push(goTo(21), list); } break;
          case 66: { ArrayList list = reduce66(); push(goTo(22), list); } break;
          case 67: { ArrayList list = reduce67(); push(goTo(22), list); } break;
          case 68: { ArrayList list = reduce68(); push(goTo(23), list); } break;
          case 69: { ArrayList list = reduce69(); push(goTo(23), list); } break;
          case 70: { ArrayList list = reduce70(); push(goTo(24), list); } break;
          case 71: { ArrayList list = reduce71(); push(goTo(24), list); } break;
          case 72: { ArrayList list = reduce72(); push(goTo(25), list); } break;
          case 73: { ArrayList list = reduce73(); push(goTo(25), list); } break;
          case 74: { ArrayList list = reduce74(); push(goTo(26), list); } break;
          case 75: { ArrayList list = reduce75(); push(goTo(26), list); } break;
          case 76: { ArrayList list = reduce76(); push(goTo(27), list); } break;
          case 77: { ArrayList list = reduce77(); push(goTo(27), list); } break;
        }
        // Leaves the outer switch; the lexer has not advanced, so the next pass looks at the same
        // token from the new state.
        break;

        case ACCEPT:
        {
          // Consumes the end-of-file token, which becomes part of Start.
          EOF node2 = (EOF) lexer.next();
          // The entry on top of the stack at acceptance holds the program node built by reduce0 or
          // reduce1.
          PProgram node1 = (PProgram) pop().get(0);
          return new Start(node1, node2);
        }
                    
        case ERROR:
        {
         throw new ParserException(last_token, "[" + last_line + "," + last_pos + "] " + errorMessages[errors[action[1]]]);
        }
      }
    }
  }
    
    /**
     * Each reduceN pops exactly as many entries as its rule has symbols, last symbol first, and
     * returns a one-element list for the new symbol; a wrong pop count would make goTo read the
     * wrong state. This rule has one symbol, so the program gets an empty class list.
     */
    ArrayList reduce0()
    {
        ArrayList nodeList = new ArrayList();
        // program made of the main class only
        ArrayList mainClassList = pop();
        LinkedList classDecls = new LinkedList();
        PMainClass mc = (PMainClass) mainClassList.get(0);
        {
            nodeList.add(new AProgram(mc, classDecls));
            return nodeList;
        }
    }
    /**
     * Two symbols: the class list is on top and is popped before the main class beneath it.
     */
    ArrayList reduce1()
    {
        ArrayList nodeList = new ArrayList();
        // program made of the main class and further class declarations
        ArrayList classDeclsList = pop();
        ArrayList mainClassList = pop();
        LinkedList classDecls = new LinkedList();
        PMainClass mc = (PMainClass) mainClassList.get(0);
        LinkedList cl = new LinkedList();
        // The symbol below holds a LinkedList built by a list reduction; its elements are copied
        // into a fresh list for the program node.
        cl = (LinkedList) classDeclsList.get(0);
        if(cl != null)
        {
            classDecls.addAll(cl);
        }
        {
            nodeList.add(new AProgram(mc, classDecls));
            return nodeList;
        }
    }
    /**
     * Pops 17 symbols and keeps only three of them: the class name is symbol 2, the argument name
     * is symbol 12 and the body statement is symbol 15, counted from the left of the rule.
     */
    ArrayList reduce2()
    {
        ArrayList nodeList = new ArrayList();
        // main class: keeps the class name, the argument name and the body statement
        pop();
        pop();
        ArrayList statementList = pop();
        pop();
        pop();
        ArrayList argNameList = pop();
        pop();
        pop();
        pop();
        pop();
        pop();
        pop();
        pop();
        pop();
        pop();
        ArrayList classNameList = pop();
        pop();
        TId i1 = (TId) classNameList.get(0);
        TId i2 = (TId) argNameList.get(0);
        PStatement s = (PStatement) statementList.get(0);
        {
            nodeList.add(new AMainClass(i1, i2, s));
            return nodeList;
        }
    }
    /**
     * Four symbols, with the class name as symbol 2. null1 stands in for the absent superclass,
     * and both member lists stay empty.
     */
    ArrayList reduce3()
    {
        ArrayList nodeList = new ArrayList();
        // class without superclass and without members
        pop();
        pop();
        ArrayList classNameList = pop();
        pop();
        Object null1 = null;
        LinkedList varDecls = new LinkedList();
        LinkedList methodDecls = new LinkedList();
        TId i1 = (TId) classNameList.get(0);
        {
            nodeList.add(new AClassDecl(i1, (TId) null1, varDecls, methodDecls));
            return nodeList;
        }
    }
    /**
     * Five symbols: the variable list is symbol 4 and the name is symbol 2; the method list stays
     * empty.
     */
    ArrayList reduce4()
    {
        ArrayList nodeList = new ArrayList();
        // class without superclass, with variable declarations only
        pop();
        ArrayList varDeclsList = pop();
        pop();
        ArrayList classNameList = pop();
        pop();
        Object null1 = null;
        LinkedList varDecls = new LinkedList();
        LinkedList methodDecls = new LinkedList();
        TId i1 = (TId) classNameList.get(0);
        LinkedList vd = new LinkedList();
        vd = (LinkedList) varDeclsList.get(0);
        // A null list is skipped, so the class gets an empty variable list instead of failing in
        // addAll.
        if(vd != null)
        {
            varDecls.addAll(vd);
        }
        {
            nodeList.add(new AClassDecl(i1, (TId) null1, varDecls, methodDecls));
            return nodeList;
        }
    }
    /**
     * Five symbols, like reduce4, but symbol 4 is the method list and the variable list stays
     * empty.
     */
    ArrayList reduce5()
    {
        ArrayList nodeList = new ArrayList();
        // class without superclass, with method declarations only
        pop();
        ArrayList methodDeclsList = pop();
        pop();
        ArrayList classNameList = pop();
        pop();
        Object null1 = null;
        LinkedList varDecls = new LinkedList();
        LinkedList methodDecls = new LinkedList();
        TId i1 = (TId) classNameList.get(0);
        LinkedList md = new LinkedList();
        md = (LinkedList) methodDeclsList.get(0);
        if(md != null)
        {
            methodDecls.addAll(md);
        }
        {
            nodeList.add(new AClassDecl(i1, (TId) null1, varDecls, methodDecls));
            return nodeList;
        }
    }
    /**
     * Six symbols: methods on top under one discarded symbol, then variables, a discarded symbol,
     * the name, and a discarded first symbol.
     */
    ArrayList reduce6()
    {
        ArrayList nodeList = new ArrayList();
        // class without superclass, with variable and method declarations
        pop();
        ArrayList methodDeclsList = pop();
        ArrayList varDeclsList = pop();
        pop();
        ArrayList classNameList = pop();
        pop();
        Object null1 = null;
        LinkedList varDecls = new LinkedList();
        LinkedList methodDecls = new LinkedList();
        TId i1 = (TId) classNameList.get(0);
        LinkedList vd = new LinkedList();
        vd = (LinkedList) varDeclsList.get(0);
        if(vd != null)
        {
            varDecls.addAll(vd);
        }
        LinkedList md = new LinkedList();
        md = (LinkedList) methodDeclsList.get(0);
        if(md != null)
        {
            methodDecls.addAll(md);
        }
        {
            nodeList.add(new AClassDecl(i1, (TId) null1, varDecls, methodDecls));
            return nodeList;
        }
    }
    /**
     * Six symbols: the class name is symbol 2 and the superclass name is symbol 4; both member
     * lists are empty.
     */
    ArrayList reduce7()
    {
        ArrayList nodeList = new ArrayList();
        // class with superclass and without members
        pop();
        pop();
        ArrayList superNameList = pop();
        pop();
        ArrayList classNameList = pop();
        pop();
        LinkedList varDecls = new LinkedList();
        LinkedList methodDecls = new LinkedList();
        TId className = (TId) classNameList.get(0);
        TId superName = (TId) superNameList.get(0);
        {
            nodeList.add(new AClassDecl(className, superName, varDecls, methodDecls));
            return nodeList;
        }
    }
    /**
     * Seven symbols: the variable list is symbol 6, under one discarded top symbol, and the names
     * are symbols 2 and 4.
     */
    ArrayList reduce8()
    {
        ArrayList nodeList = new ArrayList();
        // class with superclass, with variable declarations only
        pop();
        ArrayList varDeclsList = pop();
        pop();
        ArrayList superNameList = pop();
        pop();
        ArrayList classNameList = pop();
        pop();
        LinkedList varDecls = new LinkedList();
        LinkedList methodDecls = new LinkedList();
        TId className = (TId) classNameList.get(0);
        TId superName = (TId) superNameList.get(0);
        LinkedList vd = new LinkedList();
        vd = (LinkedList) varDeclsList.get(0);
        if(vd != null)
        {
            varDecls.addAll(vd);
        }
        {
            nodeList.add(new AClassDecl(className, superName, varDecls, methodDecls));
            return nodeList;
        }
    }
    /**
     * Seven symbols like reduce8, with symbol 6 holding the method list instead.
     */
    ArrayList reduce9()
    {
        ArrayList nodeList = new ArrayList();
        // class with superclass, with method declarations only
        pop();
        ArrayList methodDeclsList = pop();
        pop();
        ArrayList superNameList = pop();
        pop();
        ArrayList classNameList = pop();
        pop();
        LinkedList varDecls = new LinkedList();
        LinkedList methodDecls = new LinkedList();
        TId className = (TId) classNameList.get(0);
        TId superName = (TId) superNameList.get(0);
        LinkedList md = new LinkedList();
        md = (LinkedList) methodDeclsList.get(0);
        if(md != null)
        {
            methodDecls.addAll(md);
        }
        {
            nodeList.add(new AClassDecl(className, superName, varDecls, methodDecls));
            return nodeList;
        }
    }
    /**
     * Eight symbols: the method list is symbol 7 and the variable list symbol 6, with names at
     * symbols 2 and 4.
     */
    ArrayList reduce10()
    {
        ArrayList nodeList = new ArrayList();
        // class with superclass, with variable and method declarations
        pop();
        ArrayList methodDeclsList = pop();
        ArrayList varDeclsList = pop();
        pop();
        ArrayList superNameList = pop();
        pop();
        ArrayList classNameList = pop();
        pop();
        LinkedList varDecls = new LinkedList();
        LinkedList methodDecls = new LinkedList();
        TId className = (TId) classNameList.get(0);
        TId superName = (TId) superNameList.get(0);
        LinkedList vd = new LinkedList();
        vd = (LinkedList) varDeclsList.get(0);
        if(vd != null)
        {
            varDecls.addAll(vd);
        }
        LinkedList md = new LinkedList();
        md = (LinkedList) methodDeclsList.get(0);
        if(md != null)
        {
            methodDecls.addAll(md);
        }
        {
            nodeList.add(new AClassDecl(className, superName, varDecls, methodDecls));
            return nodeList;
        }
    }
    /**
     * Three symbols; the trailing top symbol is discarded and the type and name are kept.
     */
    ArrayList reduce11()
    {
        ArrayList nodeList = new ArrayList();
        // VarDecl -> Type id ;
        pop();
        ArrayList idList = pop();
        ArrayList typeList = pop();
        PType t = (PType) typeList.get(0);
        TId i1 = (TId) idList.get(0);
        {
            nodeList.add(new AVarDecl(t, i1));
            return nodeList;
        }
    }
    /**
     * Eleven symbols: the type is symbol 2, the name 3, the formals 5 and the return expression 9;
     * the variable and statement lists stay empty.
     */
    ArrayList reduce12()
    {
        ArrayList nodeList = new ArrayList();
        // method whose body holds only the return expression
        pop();
        pop();
        ArrayList expList = pop();
        pop();
        pop();
        pop();
        ArrayList formalsList = pop();
        pop();
        ArrayList idList = pop();
        ArrayList typeList = pop();
        pop();
        LinkedList formals = new LinkedList();
        LinkedList varDecls = new LinkedList();
        LinkedList statements = new LinkedList();
        PType t = (PType) typeList.get(0);
        TId i1 = (TId) idList.get(0);
        LinkedList f = new LinkedList();
        // The formals come from a list reduction and may be an empty LinkedList, which leaves the
        // formals empty.
        f = (LinkedList) formalsList.get(0);
        if(f != null)
        {
            formals.addAll(f);
        }
        PExp e1 = (PExp) expList.get(0);
        {
            nodeList.add(new AMethodDecl(t, i1, formals, varDecls, statements, e1));
            return nodeList;
        }
    }
    /**
     * Twelve symbols; compared with reduce12, the variable list at symbol 9 shifts the return
     * expression to symbol 10.
     */
    ArrayList reduce13()
    {
        ArrayList nodeList = new ArrayList();
        // method with variable declarations and no statements
        pop();
        pop();
        ArrayList expList = pop();
        pop();
        ArrayList varDeclsList = pop();
        pop();
        pop();
        ArrayList formalsList = pop();
        pop();
        ArrayList idList = pop();
        ArrayList typeList = pop();
        pop();
        LinkedList formals = new LinkedList();
        LinkedList varDecls = new LinkedList();
        LinkedList statements = new LinkedList();
        PType t = (PType) typeList.get(0);
        TId i1 = (TId) idList.get(0);
        LinkedList f = new LinkedList();
        f = (LinkedList) formalsList.get(0);
        if(f != null)
        {
            formals.addAll(f);
        }
        LinkedList vd = new LinkedList();
        vd = (LinkedList) varDeclsList.get(0);
        if(vd != null)
        {
            varDecls.addAll(vd);
        }
        PExp e1 = (PExp) expList.get(0);
        {
            nodeList.add(new AMethodDecl(t, i1, formals, varDecls, statements, e1));
            return nodeList;
        }
    }
    /**
     * Twelve symbols, laid out like reduce13, with symbol 9 holding statements instead of variable
     * declarations.
     */
    ArrayList reduce14()
    {
        ArrayList nodeList = new ArrayList();
        // method with statements and no variable declarations
        pop();
        pop();
        ArrayList expList = pop();
        pop();
        ArrayList statementsList = pop();
        pop();
        pop();
        ArrayList formalsList = pop();
        pop();
        ArrayList idList = pop();
        ArrayList typeList = pop();
        pop();
        LinkedList formals = new LinkedList();
        LinkedList varDecls = new LinkedList();
        LinkedList statements = new LinkedList();
        PType t = (PType) typeList.get(0);
        TId i1 = (TId) idList.get(0);
        LinkedList f = new LinkedList();
        f = (LinkedList) formalsList.get(0);
        if(f != null)
        {
            formals.addAll(f);
        }
        LinkedList st = new LinkedList();
        st = (LinkedList) statementsList.get(0);
        if(st != null)
        {
            statements.addAll(st);
        }
        PExp e1 = (PExp) expList.get(0);
        {
            nodeList.add(new AMethodDecl(t, i1, formals, varDecls, statements, e1));
            return nodeList;
        }
    }
    /**
     * Thirteen symbols: variables at 9, statements at 10 and the return expression at 11, with the
     * formals still at symbol 5.
     */
    ArrayList reduce15()
    {
        ArrayList nodeList = new ArrayList();
        // method with variable declarations and statements
        pop();
        pop();
        ArrayList expList = pop();
        pop();
        ArrayList statementsList = pop();
        ArrayList varDeclsList = pop();
        pop();
        pop();
        ArrayList formalsList = pop();
        pop();
        ArrayList idList = pop();
        ArrayList typeList = pop();
        pop();
        LinkedList formals = new LinkedList();
        LinkedList varDecls = new LinkedList();
        LinkedList statements = new LinkedList();
        PType t = (PType) typeList.get(0);
        TId i1 = (TId) idList.get(0);
        LinkedList f = new LinkedList();
        f = (LinkedList) formalsList.get(0);
        if(f != null)
        {
            formals.addAll(f);
        }
        LinkedList vd = new LinkedList();
        vd = (LinkedList) varDeclsList.get(0);
        if(vd != null)
        {
            varDecls.addAll(vd);
        }
        LinkedList st = new LinkedList();
        st = (LinkedList) statementsList.get(0);
        if(st != null)
        {
            statements.addAll(st);
        }
        PExp e1 = (PExp) expList.get(0);
        {
            nodeList.add(new AMethodDecl(t, i1, formals, varDecls, statements, e1));
            return nodeList;
        }
    }
    ArrayList reduce16()
    {
        ArrayList nodeList = new ArrayList();
        // Type -> int 
        ArrayList intList = pop();
        TTokInt i = (TTokInt) intList.get(0);
        {
            nodeList.add(new AIntType(i));
            return nodeList;
        }
    }
    /**
     * Three symbols; only the int token reaches AArrayType, and the two symbols above it are
     * discarded.
     */
    ArrayList reduce17()
    {
        ArrayList nodeList = new ArrayList();
        // Type -> int [ ] 
        pop();
        pop();
        ArrayList intList = pop();
        TTokInt i = (TTokInt) intList.get(0);
        {
            nodeList.add(new AArrayType(i));
            return nodeList;
        }
    }
    ArrayList reduce18()
    {
        ArrayList nodeList = new ArrayList();
        // Type -> id 
        ArrayList idList = pop();
        TId i = (TId) idList.get(0);
        {
            nodeList.add(new AObjectType(i));
            return nodeList;
        }
    }
    ArrayList reduce19()
    {
        ArrayList nodeList = new ArrayList();
        // Type -> boolean 
        ArrayList booleanList = pop();
        TTokBoolean b = (TTokBoolean) booleanList.get(0);
        {
            nodeList.add(new ABooleanType(b));
            return nodeList;
        }
    }
    /**
     * Two symbols; the name is on top, so it is popped before the type.
     */
    ArrayList reduce20()
    {
        ArrayList nodeList = new ArrayList();
        // Formal -> Type id 
        ArrayList idList = pop();
        ArrayList typeList = pop();
        PType t = (PType) typeList.get(0);
        TId i = (TId) idList.get(0);
        {
            nodeList.add(new AFormal(t, i));
            return nodeList;
        }
    }
    /**
     * An empty rule pops nothing, so goTo reads the state already on top; the result is an empty
     * list, never null.
     */
    ArrayList reduce21()
    {
        ArrayList nodeList = new ArrayList();
        // empty formal list
        {
            nodeList.add(new LinkedList());
            return nodeList;
        }
    }
    /**
     * Wraps one formal in a new list; a null formal yields an empty list.
     */
    ArrayList reduce22()
    {
        ArrayList nodeList = new ArrayList();
        // formal list with a single formal
        ArrayList formalList = pop();
        LinkedList formals = new LinkedList();
        PFormal f = (PFormal) formalList.get(0);
        if(f != null)
        {
            formals.add(f);
        }
        {
            nodeList.add(formals);
            return nodeList;
        }
    }
    /**
     * The first formal is put ahead of the elements of the list carried by the symbol after it,
     * keeping source order.
     */
    ArrayList reduce23()
    {
        ArrayList nodeList = new ArrayList();
        // first formal followed by the remaining formals
        ArrayList restList = pop();
        ArrayList formalList = pop();
        LinkedList formals = new LinkedList();
        LinkedList rest = new LinkedList();
        PFormal first = (PFormal) formalList.get(0);
        rest = (LinkedList) restList.get(0);
        if(first != null)
        {
            formals.add(first);
        }
        if(rest != null)
        {
            formals.addAll(rest);
        }
        {
            nodeList.add(formals);
            return nodeList;
        }
    }
    /**
     * Two symbols: the formal on top is kept and the symbol beneath it is discarded; the result is
     * a bare formal, not a list.
     */
    ArrayList reduce24()
    {
        ArrayList nodeList = new ArrayList();
        // formal preceded by a separator
        ArrayList formalList = pop();
        pop();
        {
            nodeList.add((PFormal) formalList.get(0));
            return nodeList;
        }
    }
    /**
     * Five symbols; without an else branch, the else slot of AIfStatement is null.
     */
    ArrayList reduce25()
    {
        ArrayList nodeList = new ArrayList();
        // Statement -> if ( Exp ) Statement 
        ArrayList statementList = pop();
        pop();
        ArrayList expList = pop();
        pop();
        ArrayList ifList = pop();
        Object null1 = null;
        TTokIf token = (TTokIf) ifList.get(0);
        PExp exp = (PExp) expList.get(0);
        PStatement if_statement = (PStatement) statementList.get(0);
        PStatement else_statement = (PStatement) null1;
        {
            nodeList.add(new AIfStatement(token, exp, if_statement, else_statement));
            return nodeList;
        }
    }
    /**
     * Seven symbols: the else statement is on top, the then statement is symbol 5, the condition
     * symbol 3 and the if token symbol 1.
     */
    ArrayList reduce26()
    {
        ArrayList nodeList = new ArrayList();
        // Statement -> if ( Exp ) Statement else Statement 
        ArrayList elseList = pop();
        pop();
        ArrayList thenList = pop();
        pop();
        ArrayList expList = pop();
        pop();
        ArrayList ifList = pop();
        TTokIf token = (TTokIf) ifList.get(0);
        PExp exp = (PExp) expList.get(0);
        PStatement if_statement = (PStatement) thenList.get(0);
        PStatement else_statement = (PStatement) elseList.get(0);
        {
            nodeList.add(new AIfStatement(token, exp, if_statement, else_statement));
            return nodeList;
        }
    }
    ArrayList reduce27()
    {
        ArrayList nodeList = new ArrayList();
        // Statement -> while ( Exp ) Statement 
        ArrayList statementList = pop();
        pop();
        ArrayList expList = pop();
        pop();
        ArrayList whileList = pop();
        TTokWhile token = (TTokWhile) whileList.get(0);
        PExp exp = (PExp) expList.get(0);
        PStatement statement = (PStatement) statementList.get(0);
        {
            nodeList.add(new AWhileStatement(token, exp, statement));
            return nodeList;
        }
    }
    /**
     * Passes the same statement object up unwrapped, so this rule adds no tree node.
     */
    ArrayList reduce28()
    {
        ArrayList nodeList = new ArrayList();
        // pass the statement through unchanged
        ArrayList statementList = pop();
        PStatement s = (PStatement) statementList.get(0);
        {
            nodeList.add(s);
            return nodeList;
        }
    }
    /**
     * Builds the same AIfStatement shape as reduce26 from seven symbols, but parse pushes the
     * result with goTo(10) instead of goTo(9).
     */
    ArrayList reduce29()
    {
        ArrayList nodeList = new ArrayList();
        // if ( Exp ) Statement else Statement
        ArrayList elseList = pop();
        pop();
        ArrayList thenList = pop();
        pop();
        ArrayList expList = pop();
        pop();
        ArrayList ifList = pop();
        TTokIf token = (TTokIf) ifList.get(0);
        PExp exp = (PExp) expList.get(0);
        PStatement if_statement = (PStatement) thenList.get(0);
        PStatement else_statement = (PStatement) elseList.get(0);
        {
            nodeList.add(new AIfStatement(token, exp, if_statement, else_statement));
            return nodeList;
        }
    }
    /**
     * Same shape as reduce27, with the result pushed through goTo(10).
     */
    ArrayList reduce30()
    {
        ArrayList nodeList = new ArrayList();
        // while ( Exp ) Statement
        ArrayList statementList = pop();
        pop();
        ArrayList expList = pop();
        pop();
        ArrayList whileList = pop();
        TTokWhile token = (TTokWhile) whileList.get(0);
        PExp exp = (PExp) expList.get(0);
        PStatement statement = (PStatement) statementList.get(0);
        {
            nodeList.add(new AWhileStatement(token, exp, statement));
            return nodeList;
        }
    }
    /**
     * Passes the statement up unchanged, under the left-hand side of goTo(10).
     */
    ArrayList reduce31()
    {
        ArrayList nodeList = new ArrayList();
        // pass the statement through unchanged
        ArrayList statementList = pop();
        PStatement s = (PStatement) statementList.get(0);
        {
            nodeList.add(s);
            return nodeList;
        }
    }
    /**
     * Five symbols; the print token and the expression are kept and the three other symbols are
     * discarded.
     */
    ArrayList reduce32()
    {
        ArrayList nodeList = new ArrayList();
        // print ( Exp ) ;
        pop();
        pop();
        ArrayList expList = pop();
        pop();
        ArrayList printList = pop();
        TTokPrint print = (TTokPrint) printList.get(0);
        PExp exp = (PExp) expList.get(0);
        {
            nodeList.add(new APrintStatement(print, exp));
            return nodeList;
        }
    }
    ArrayList reduce33()
    {
        ArrayList nodeList = new ArrayList();
        // id = Exp ; 
        pop();
        ArrayList expList = pop();
        pop();
        ArrayList idList = pop();
        TId id = (TId) idList.get(0);
        PExp exp = (PExp) expList.get(0);
        {
            nodeList.add(new AAssignStatement(id, exp));
            return nodeList;
        }
    }
    /**
     * Seven symbols: the assigned value is symbol 6, the index symbol 3 and the array name symbol
     * 1.
     */
    ArrayList reduce34()
    {
        ArrayList nodeList = new ArrayList();
        // id [ Exp ] = Exp ; 
        pop();
        ArrayList valueList = pop();
        pop();
        pop();
        ArrayList indexList = pop();
        pop();
        ArrayList idList = pop();
        TId id = (TId) idList.get(0);
        PExp e1 = (PExp) indexList.get(0);
        PExp e2 = (PExp) valueList.get(0);
        {
            nodeList.add(new AArrayAssignStatement(id, e1, e2));
            return nodeList;
        }
    }
    /**
     * Two symbols; the opening brace token is kept for the block node and the statement list is
     * empty.
     */
    ArrayList reduce35()
    {
        ArrayList nodeList = new ArrayList();
        // empty block
        pop();
        ArrayList braceList = pop();
        LinkedList b = new LinkedList();
        TLBrace token = (TLBrace) braceList.get(0);
        {
            nodeList.add(new ABlockStatement(token, b));
            return nodeList;
        }
    }
    /**
     * Three symbols; statements are copied from the middle symbol's list, and a null list leaves
     * the block empty.
     */
    ArrayList reduce36()
    {
        ArrayList nodeList = new ArrayList();
        // block with statements
        pop();
        ArrayList statementsList = pop();
        ArrayList braceList = pop();
        LinkedList b = new LinkedList();
        LinkedList st = new LinkedList();
        TLBrace token = (TLBrace) braceList.get(0);
        st = (LinkedList) statementsList.get(0);
        if(st != null)
        {
            b.addAll(st);
        }
        {
            nodeList.add(new ABlockStatement(token, b));
            return nodeList;
        }
    }
    /**
     * Passes the expression up unwrapped, so this rule adds no node.
     */
    ArrayList reduce37()
    {
        ArrayList nodeList = new ArrayList();
        // pass the expression through unchanged
        ArrayList expList = pop();
        PExp e = (PExp) expList.get(0);
        {
            nodeList.add(e);
            return nodeList;
        }
    }
    /**
     * Three symbols popped right to left, so the right operand comes off first; the operator token
     * is stored in the node.
     */
    ArrayList reduce38()
    {
        ArrayList nodeList = new ArrayList();
        // left && right
        ArrayList rightList = pop();
        ArrayList andList = pop();
        ArrayList leftList = pop();
        PExp e1 = (PExp) leftList.get(0);
        TAnd token = (TAnd) andList.get(0);
        PExp e2 = (PExp) rightList.get(0);
        {
            nodeList.add(new AAndExp(e1, token, e2));
            return nodeList;
        }
    }
    /**
     * Each pass-through like this one moves the same PExp to another left-hand side without
     * wrapping it.
     */
    ArrayList reduce39()
    {
        ArrayList nodeList = new ArrayList();
        // pass the expression through unchanged
        ArrayList expList = pop();
        PExp e = (PExp) expList.get(0);
        {
            nodeList.add(e);
            return nodeList;
        }
    }
    /**
     * Three symbols, popped right operand first, then the operator token, then the left operand.
     */
    ArrayList reduce40()
    {
        ArrayList nodeList = new ArrayList();
        // left == right
        ArrayList rightList = pop();
        ArrayList eqList = pop();
        ArrayList leftList = pop();
        PExp e1 = (PExp) leftList.get(0);
        TEq token = (TEq) eqList.get(0);
        PExp e2 = (PExp) rightList.get(0);
        {
            nodeList.add(new AEqualExp(e1, token, e2));
            return nodeList;
        }
    }
    ArrayList reduce41()
    {
        ArrayList nodeList = new ArrayList();
        // pass the expression through unchanged
        ArrayList expList = pop();
        PExp e = (PExp) expList.get(0);
        {
            nodeList.add(e);
            return nodeList;
        }
    }
    /**
     * Same three-symbol shape as reduce40, building ALessThanExp.
     */
    ArrayList reduce42()
    {
        ArrayList nodeList = new ArrayList();
        // left < right
        ArrayList rightList = pop();
        ArrayList ltList = pop();
        ArrayList leftList = pop();
        PExp e1 = (PExp) leftList.get(0);
        TLt token = (TLt) ltList.get(0);
        PExp e2 = (PExp) rightList.get(0);
        {
            nodeList.add(new ALessThanExp(e1, token, e2));
            return nodeList;
        }
    }
    ArrayList reduce43()
    {
        ArrayList nodeList = new ArrayList();
        // pass the expression through unchanged
        ArrayList expList = pop();
        PExp e = (PExp) expList.get(0);
        {
            nodeList.add(e);
            return nodeList;
        }
    }
    /**
     * Same three-symbol shape, building APlusExp; reduce45 shares the same left-hand side.
     */
    ArrayList reduce44()
    {
        ArrayList nodeList = new ArrayList();
        // left + right
        ArrayList rightList = pop();
        ArrayList plusList = pop();
        ArrayList leftList = pop();
        PExp e1 = (PExp) leftList.get(0);
        TPlus token = (TPlus) plusList.get(0);
        PExp e2 = (PExp) rightList.get(0);
        {
            nodeList.add(new APlusExp(e1, token, e2));
            return nodeList;
        }
    }
    /**
     * Same three-symbol shape as reduce44, building AMinusExp.
     */
    ArrayList reduce45()
    {
        ArrayList nodeList = new ArrayList();
        // left - right
        ArrayList rightList = pop();
        ArrayList minusList = pop();
        ArrayList leftList = pop();
        PExp e1 = (PExp) leftList.get(0);
        TMinus token = (TMinus) minusList.get(0);
        PExp e2 = (PExp) rightList.get(0);
        {
            nodeList.add(new AMinusExp(e1, token, e2));
            return nodeList;
        }
    }
    ArrayList reduce46()
    {
        ArrayList nodeList = new ArrayList();
        // pass the expression through unchanged
        ArrayList expList = pop();
        PExp e = (PExp) expList.get(0);
        {
            nodeList.add(e);
            return nodeList;
        }
    }
    /**
     * Same three-symbol shape, building ATimesExp.
     */
    ArrayList reduce47()
    {
        ArrayList nodeList = new ArrayList();
        // left * right
        ArrayList rightList = pop();
        ArrayList timesList = pop();
        ArrayList leftList = pop();
        PExp e1 = (PExp) leftList.get(0);
        TTimes token = (TTimes) timesList.get(0);
        PExp e2 = (PExp) rightList.get(0);
        {
            nodeList.add(new ATimesExp(e1, token, e2));
            return nodeList;
        }
    }
    ArrayList reduce48()
    {
        ArrayList nodeList = new ArrayList();
        // pass the expression through unchanged
        ArrayList expList = pop();
        PExp e = (PExp) expList.get(0);
        {
            nodeList.add(e);
            return nodeList;
        }
    }
    /**
     * Two symbols; the operand is on top and the operator token is beneath it.
     */
    ArrayList reduce49()
    {
        ArrayList nodeList = new ArrayList();
        // ! operand
        ArrayList expList = pop();
        ArrayList notList = pop();
        TNot token = (TNot) notList.get(0);
        PExp e = (PExp) expList.get(0);
        {
            nodeList.add(new ANotExp(token, e));
            return nodeList;
        }
    }
    ArrayList reduce50()
    {
        ArrayList nodeList = new ArrayList();
        // pass the expression through unchanged
        ArrayList expList = pop();
        PExp e = (PExp) expList.get(0);
        {
            nodeList.add(e);
            return nodeList;
        }
    }
    /**
     * Six symbols: the target expression is symbol 1, the method name symbol 3 and the argument
     * list symbol 5; the args list is copied into params.
     */
    ArrayList reduce51()
    {
        ArrayList nodeList = new ArrayList();
        // Exp . id ( arguments )
        pop();
        ArrayList argsList = pop();
        pop();
        ArrayList idList = pop();
        pop();
        ArrayList targetList = pop();
        LinkedList params = new LinkedList();
        PExp e = (PExp) targetList.get(0);
        TId id = (TId) idList.get(0);
        LinkedList args = new LinkedList();
        args = (LinkedList) argsList.get(0);
        if(args != null)
        {
            params.addAll(args);
        }
        {
            nodeList.add(new ACallExp(e, id, params));
            return nodeList;
        }
    }
    /**
     * Four symbols; the opening bracket token is kept in the node and the closing symbol on top is
     * discarded.
     */
    ArrayList reduce52()
    {
        ArrayList nodeList = new ArrayList();
        // Exp [ Exp ] 
        pop();
        ArrayList indexList = pop();
        ArrayList brackList = pop();
        ArrayList sourceList = pop();
        PExp source = (PExp) sourceList.get(0);
        TLBrack token = (TLBrack) brackList.get(0);
        PExp e = (PExp) indexList.get(0);
        {
            nodeList.add(new AArrayLookupExp(source, token, e));
            return nodeList;
        }
    }
    /**
     * Three symbols: the length token on top, a discarded middle symbol, and the array expression
     * at the bottom.
     */
    ArrayList reduce53()
    {
        ArrayList nodeList = new ArrayList();
        // Exp . length 
        ArrayList lengthList = pop();
        pop();
        ArrayList expList = pop();
        TTokLength token = (TTokLength) lengthList.get(0);
        PExp e = (PExp) expList.get(0);
        {
            nodeList.add(new AArrayLengthExp(e, token));
            return nodeList;
        }
    }
    /**
     * Five symbols; only the new token and the size expression at symbol 4 are kept.
     */
    ArrayList reduce54()
    {
        ArrayList nodeList = new ArrayList();
        // new int [ Exp ] 
        pop();
        ArrayList sizeList = pop();
        pop();
        pop();
        ArrayList newList = pop();
        TTokNew token = (TTokNew) newList.get(0);
        PExp size = (PExp) sizeList.get(0);
        {
            nodeList.add(new ANewArrayExp(token, size));
            return nodeList;
        }
    }
    /**
     * Four symbols; only the class name at symbol 2 is kept, and no token is stored in the node.
     */
    ArrayList reduce55()
    {
        ArrayList nodeList = new ArrayList();
        // new id ( ) 
        pop();
        pop();
        ArrayList idList = pop();
        pop();
        TId id = (TId) idList.get(0);
        {
            nodeList.add(new ANewObjectExp(id));
            return nodeList;
        }
    }
    ArrayList reduce56()
    {
        ArrayList nodeList = new ArrayList();
        // identifier expression
        ArrayList idList = pop();
        TId i = (TId) idList.get(0);
        {
            nodeList.add(new AIdentifierExp(i));
            return nodeList;
        }
    }
    ArrayList reduce57()
    {
        ArrayList nodeList = new ArrayList();
        // integer literal expression
        ArrayList literalList = pop();
        TIntegerLiteral i = (TIntegerLiteral) literalList.get(0);
        {
            nodeList.add(new AIntegerLiteralExp(i));
            return nodeList;
        }
    }
    ArrayList reduce58()
    {
        ArrayList nodeList = new ArrayList();
        // this 
        ArrayList thisList = pop();
        TTokThis token = (TTokThis) thisList.get(0);
        {
            nodeList.add(new AThisExp(token));
            return nodeList;
        }
    }
    ArrayList reduce59()
    {
        ArrayList nodeList = new ArrayList();
        // false 
        ArrayList falseList = pop();
        TTokFalse token = (TTokFalse) falseList.get(0);
        {
            nodeList.add(new AFalseExp(token));
            return nodeList;
        }
    }
    ArrayList reduce60()
    {
        ArrayList nodeList = new ArrayList();
        // true 
        ArrayList trueList = pop();
        TTokTrue token = (TTokTrue) trueList.get(0);
        {
            nodeList.add(new ATrueExp(token));
            return nodeList;
        }
    }
    /**
     * Three symbols; the inner expression is returned unwrapped and the two enclosing symbols are
     * dropped, so no node records the parentheses.
     */
    ArrayList reduce61()
    {
        ArrayList nodeList = new ArrayList();
        // ( Exp ) 
        pop();
        ArrayList expList = pop();
        pop();
        PExp e = (PExp) expList.get(0);
        {
            nodeList.add(e);
            return nodeList;
        }
    }
    /**
     * An empty rule: nothing is popped and an empty argument list is returned.
     */
    ArrayList reduce62()
    {
        ArrayList nodeList = new ArrayList();
        // empty argument list
        {
            nodeList.add(new LinkedList());
            return nodeList;
        }
    }
    /**
     * Wraps one argument in a new list; a null expression yields an empty list.
     */
    ArrayList reduce63()
    {
        ArrayList nodeList = new ArrayList();
        // argument list with a single expression
        ArrayList expList = pop();
        LinkedList exps = new LinkedList();
        PExp e = (PExp) expList.get(0);
        if(e != null)
        {
            exps.add(e);
        }
        {
            nodeList.add(exps);
            return nodeList;
        }
    }
    /**
     * The first argument goes ahead of the elements of the list carried by the symbol after it.
     */
    ArrayList reduce64()
    {
        ArrayList nodeList = new ArrayList();
        // first argument followed by the remaining arguments
        ArrayList restList = pop();
        ArrayList expList = pop();
        LinkedList exps = new LinkedList();
        LinkedList rest = new LinkedList();
        PExp first = (PExp) expList.get(0);
        rest = (LinkedList) restList.get(0);
        if(first != null)
        {
            exps.add(first);
        }
        if(rest != null)
        {
            exps.addAll(rest);
        }
        {
            nodeList.add(exps);
            return nodeList;
        }
    }
    /**
     * Two symbols: the argument on top is kept and the symbol beneath it is dropped; the result is
     * a bare PExp.
     */
    ArrayList reduce65()
    {
        ArrayList nodeList = new ArrayList();
        // argument preceded by a separator
        ArrayList expList = pop();
        pop();
        {
            nodeList.add((PExp) expList.get(0));
            return nodeList;
        }
    }
    /**
     * Starts a class list with one element; a null declaration yields an empty list.
     */
    ArrayList reduce66()
    {
        ArrayList nodeList = new ArrayList();
        // single class declaration
        ArrayList declList = pop();
        LinkedList classDecls = new LinkedList();
        PClassDecl cd = (PClassDecl) declList.get(0);
        if(cd != null)
        {
            classDecls.add(cd);
        }
        {
            nodeList.add(classDecls);
            return nodeList;
        }
    }
    /**
     * Copies every earlier element into a fresh list before appending, so n appends copy
     * 0+1+…+(n-1) elements, for example 6 copies for 4 classes.
     */
    ArrayList reduce67()
    {
        ArrayList nodeList = new ArrayList();
        // append a class declaration to the list so far
        ArrayList declList = pop();
        ArrayList previousList = pop();
        LinkedList classDecls = new LinkedList();
        LinkedList previous = new LinkedList();
        previous = (LinkedList) previousList.get(0);
        PClassDecl cd = (PClassDecl) declList.get(0);
        if(previous != null)
        {
            classDecls.addAll(previous);
        }
        if(cd != null)
        {
            classDecls.add(cd);
        }
        {
            nodeList.add(classDecls);
            return nodeList;
        }
    }
    /**
     * Starts a variable list with one declaration.
     */
    ArrayList reduce68()
    {
        ArrayList nodeList = new ArrayList();
        // single variable declaration
        ArrayList declList = pop();
        LinkedList varDecls = new LinkedList();
        PVarDecl vd = (PVarDecl) declList.get(0);
        if(vd != null)
        {
            varDecls.add(vd);
        }
        {
            nodeList.add(varDecls);
            return nodeList;
        }
    }
    /**
     * Appends a variable declaration after copying the earlier ones, in the same way as reduce67.
     */
    ArrayList reduce69()
    {
        ArrayList nodeList = new ArrayList();
        // append a variable declaration to the list so far
        ArrayList declList = pop();
        ArrayList previousList = pop();
        LinkedList varDecls = new LinkedList();
        LinkedList previous = new LinkedList();
        previous = (LinkedList) previousList.get(0);
        PVarDecl vd = (PVarDecl) declList.get(0);
        if(previous != null)
        {
            varDecls.addAll(previous);
        }
        if(vd != null)
        {
            varDecls.add(vd);
        }
        {
            nodeList.add(varDecls);
            return nodeList;
        }
    }
    /**
     * Starts a method list with one declaration.
     */
    ArrayList reduce70()
    {
        ArrayList nodeList = new ArrayList();
        // single method declaration
        ArrayList declList = pop();
        LinkedList methodDecls = new LinkedList();
        PMethodDecl md = (PMethodDecl) declList.get(0);
        if(md != null)
        {
            methodDecls.add(md);
        }
        {
            nodeList.add(methodDecls);
            return nodeList;
        }
    }
    /**
     * Appends a method declaration after copying the earlier ones.
     */
    ArrayList reduce71()
    {
        ArrayList nodeList = new ArrayList();
        // append a method declaration to the list so far
        ArrayList declList = pop();
        ArrayList previousList = pop();
        LinkedList methodDecls = new LinkedList();
        LinkedList previous = new LinkedList();
        previous = (LinkedList) previousList.get(0);
        PMethodDecl md = (PMethodDecl) declList.get(0);
        if(previous != null)
        {
            methodDecls.addAll(previous);
        }
        if(md != null)
        {
            methodDecls.add(md);
        }
        {
            nodeList.add(methodDecls);
            return nodeList;
        }
    }
    /**
     * Starts a statement list with one statement.
     */
    ArrayList reduce72()
    {
        ArrayList nodeList = new ArrayList();
        // single statement
        ArrayList statementList = pop();
        LinkedList statements = new LinkedList();
        PStatement s = (PStatement) statementList.get(0);
        if(s != null)
        {
            statements.add(s);
        }
        {
            nodeList.add(statements);
            return nodeList;
        }
    }
    /**
     * Appends a statement after copying the earlier ones, keeping source order.
     */
    ArrayList reduce73()
    {
        ArrayList nodeList = new ArrayList();
        // append a statement to the list so far
        ArrayList statementList = pop();
        ArrayList previousList = pop();
        LinkedList statements = new LinkedList();
        LinkedList previous = new LinkedList();
        previous = (LinkedList) previousList.get(0);
        PStatement s = (PStatement) statementList.get(0);
        if(previous != null)
        {
            statements.addAll(previous);
        }
        if(s != null)
        {
            statements.add(s);
        }
        {
            nodeList.add(statements);
            return nodeList;
        }
    }
    /**
     * Starts a formal list with one formal; parse pushes it through goTo(24).
     */
    ArrayList reduce74()
    {
        ArrayList nodeList = new ArrayList();
        // single formal
        ArrayList formalList = pop();
        LinkedList formals = new LinkedList();
        PFormal f = (PFormal) formalList.get(0);
        if(f != null)
        {
            formals.add(f);
        }
        {
            nodeList.add(formals);
            return nodeList;
        }
    }
    /**
     * Appends a formal after copying the earlier ones.
     */
    ArrayList reduce75()
    {
        ArrayList nodeList = new ArrayList();
        // append a formal to the list so far
        ArrayList formalList = pop();
        ArrayList previousList = pop();
        LinkedList formals = new LinkedList();
        LinkedList previous = new LinkedList();
        previous = (LinkedList) previousList.get(0);
        PFormal f = (PFormal) formalList.get(0);
        if(previous != null)
        {
            formals.addAll(previous);
        }
        if(f != null)
        {
            formals.add(f);
        }
        {
            nodeList.add(formals);
            return nodeList;
        }
    }
    /**
     * Starts an argument list with one expression; parse pushes it through goTo(26).
     */
    ArrayList reduce76()
    {
        ArrayList nodeList = new ArrayList();
        // single argument
        ArrayList expList = pop();
        LinkedList pes = new LinkedList();
        PExp e = (PExp) expList.get(0);
        if(e != null)
        {
            pes.add(e);
        }
        {
            nodeList.add(pes);
            return nodeList;
        }
    }
    /**
     * Appends an argument after copying the earlier ones; a null expression is skipped.
     */
    ArrayList reduce77()
    {
        ArrayList nodeList = new ArrayList();
        // append an argument to the list so far
        ArrayList expList = pop();
        ArrayList previousList = pop();
        LinkedList pes = new LinkedList();
        LinkedList previous = new LinkedList();
        previous = (LinkedList) previousList.get(0);
        PExp e = (PExp) expList.get(0);
        if(previous != null)
        {
            pes.addAll(previous);
        }
        if(e != null)
        {
            pes.add(e);
        }
        {
            nodeList.add(pes);
            return nodeList;
        }
    }
    
}
